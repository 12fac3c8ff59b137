/*
 * Shows the launch screen, stores any deep-link URI and push payload from the launching intent in
 * AppState, then decides whether to block the app or move on. Both onCreate and onNewIntent call
 * decideNextStep. It either shows a security alert that cannot be cancelled, or plays the Lottie
 * animation and posts a slide-in overlay two seconds later. When the slide ends, the screen opens
 * the home or onboarding screen based on a stored preference and clears the task. FLAG_SECURE is
 * cleared while this screen is resumed and set again when it pauses.
 */
package com.health.ddmfv.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.AppVersion
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.mychart.databinding.ActivitySplashBinding
import com.health.ddmfv.enums.AppUpdateType
import com.health.ddmfv.enums.UserContextStatus
import com.health.ddmfv.ui.main.MainActivity
import com.health.ddmfv.ui.onboarding.OnBoardingActivity
import com.health.app.util.AppState
import com.health.app.util.DeviceCheckHelper
import org.welmevel.mychart.R

/**
 * The Splash Screen corresponding Activity will handle the
 * runtime device security checks and navigation to different
 * screens.
 */

class SplashActivity : AppCompatActivity() {
    lateinit var welmeVelApplication: WelmeVelApplication
    lateinit var binding: ActivitySplashBinding
    private var appUpdateType = AppUpdateType.NONE
    /**
     * Bound to the main looper, so the delayed callback runs on the UI thread and can touch views
     * directly.
     */
    private val slideHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so onDestroy can remove exactly the callback that
     * scheduleSlideAnimation posted.
     */
    private val slideRunnable = Runnable { startSlideAnimation() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        welmeVelApplication = application as WelmeVelApplication
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ServerConfig.configureUrls()

        // Values already held in AppState win, so a later intent never overwrites a URI or payload
        // still waiting to be handled.
        intent?.also { intent ->
            AppState.callbackUri = AppState.callbackUri ?: getUriFromIntent(intent)
            // A tapped push notification brings its message's data; the home screen runs its deep link.
            AppState.pushExtras = AppState.pushExtras ?: intent.extras?.takeIf { it.containsKey("payload") }
        }

        decideNextStep()
    }

    /**
     * Returns the intent's data URI only when the action is ACTION_VIEW; any other action, or an
     * intent without data, gives null.
     */
    private fun getUriFromIntent(intent: Intent) =
        intent.data.takeIf { intent.action == Intent.ACTION_VIEW }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the same rule as onCreate, where an existing URI is kept; push extras are not read
        // on this path.
        AppState.callbackUri = AppState.callbackUri ?: getUriFromIntent(intent)
        decideNextStep()
    }

    private fun scheduleSlideAnimation() {
        // A 2000 ms delay gives the Lottie animation two seconds before the overlay starts to
        // slide in.
        slideHandler.postDelayed(slideRunnable, 2000)
    }

    private fun startSlideAnimation() {
        binding.overlayView.visibility = View.VISIBLE
        val slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_from_top)
        binding.overlayView.startAnimation(slideAnimation)
        // This end callback is the only caller of navigateToNextScreen, so the screen advances
        // only after the slide finishes.
        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                navigateToNextScreen()
            }
        })
    }

    private fun navigateToNextScreen() {
        val isFirstLaunch = Preferences.getBoolean("app_first_launch")
        // If app_first_launch reads true, MainActivity opens; otherwise OnBoardingActivity opens.
        val targetActivity = if (isFirstLaunch) MainActivity::class.java else OnBoardingActivity::class.java
        val intent = Intent(this, targetActivity)
        // CLEAR_TASK with NEW_TASK empties the current task, so Back from the next screen cannot
        // return here; finish() then ends this instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun decideNextStep() {
        // The flag is read and then cleared, so only the first call after the application sets it
        // to true takes the full branch. A later call, for example from onNewIntent, goes to the
        // else branch.
        val isInitialized = welmeVelApplication.isInitialized
        welmeVelApplication.isInitialized = false
        if (isInitialized) {
            // Analytics is enabled here only while app_first_launch is false.
            if (!Preferences.getBoolean("app_first_launch")) {
                AnalyticsTracker.setAnalyticsEnabled(true)
            }
            AppState.reset()
            // On a flagged device no slide is scheduled, so the user stays on the alert until its
            // button closes the app.
            if (DeviceCheckHelper.isSecurityRisk()) {
                showSecurityAlert()
            } else {
                binding.lottieView.playAnimation()
                scheduleSlideAnimation()
            }
        } else {
            binding.lottieView.playAnimation()
            appUpdateType = AppUpdateType.NONE
            scheduleSlideAnimation()
        }
    }



    /**
     * Always reports the user as unauthenticated; resourceValue defaults to null and is passed
     * through unchanged.
     */
    private fun trackScreenView(screenName: String, category: String, resourceValue: String? = null) {
        val className = SplashActivity::class.java.simpleName
        val userAuthStatus = UserContextStatus.UNAUTHENTICATED_USER.value
        val version = AppVersion.getVersion(this)
        AnalyticsTracker.logScreenView(
            screenName,
            className,
            userAuthStatus,
            category,
            version,
            resourceValue
        )
    }

    private fun showSecurityAlert() {
        val title = getString(R.string.security_alert)
        val description = getString(R.string.security_alert_description)
        val positiveButtonText = getString(R.string.action_ok)

        // Because setCancelable is false, Back or a tap outside cannot dismiss the alert, which
        // leaves the button as the only way out.
        SimpleAlertDialog.show(this,
            AlertModel(
                title = title,
                description = description,
                positiveButtonText = positiveButtonText,
                setCancelable = false
            ),
            object : AlertOptionListener {
                override fun onOptionSelected(optionEnum: AlertOptionTypeEnum) {
                    when (optionEnum) {
                        AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                            // finishAffinity closes this activity and every activity below it in
                            // the task that shares its affinity.
                            finishAffinity()
                        }
                        AlertOptionTypeEnum.ALERT_NEGATIVE_BUTTON -> {

                        }
                    }
                }
            })
    }

    /**
     * The flag is set before super.onPause, so the screen's content is protected as soon as it
     * starts leaving the foreground.
     */
    override fun onPause() {
        // Set the FLAG_SECURE for other than Splash Activity onPause()
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Clear the FLAG_SECURE for only Splash Activity onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        trackScreenView(ScreenName.SPLASH_SCREEN.screenName, ScreenName.SPLASH_SCREEN.category)
    }

    override fun onDestroy() {
        // Removes a slide that is still pending, so startSlideAnimation never runs against a
        // destroyed activity.
        slideHandler.removeCallbacks(slideRunnable)
        super.onDestroy()
    }
}
