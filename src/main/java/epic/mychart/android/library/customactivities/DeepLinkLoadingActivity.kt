package epic.mychart.android.library.customactivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.activity.addCallback
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R
import java.util.Timer
import java.util.TimerTask

/**
 * Class used to display feature loading while deep linking to a patient whose features are still loading.
 */
class DeepLinkLoadingActivity(): CoreActivity() {

    companion object {
        private const val ACCOUNT_ID_KEY = "ACCOUNT_ID_KEY"
        private const val TIMEOUT_INTERVAL_KEY = "TIMEOUT_INTERVAL_KEY"

        /**
         * Helper method to create an intent that can be used to open a [DeepLinkLoadingActivity]
         */
        fun createIntent(context: Context, accountId: String, timeoutInterval: Int): Intent {
            val intent = Intent(context, DeepLinkLoadingActivity::class.java)
            intent.putExtra(ACCOUNT_ID_KEY, accountId)
            intent.putExtra(TIMEOUT_INTERVAL_KEY, timeoutInterval)

            // Open this activity without a transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }
    }

    /**
     * Runs on its own background thread. completeDeepLink cancels it.
     */
    private val timeoutTimer = Timer()
     /**
     * Broadcast receiver that calls checkFeatureLoadStatus when patient accesses are updated.
     */
    private val patientAccessesUpdatedBroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                checkFeatureLoadStatus()
            }
        }
    }

    // Used to keep track of the fact that we triggered the executePendedDeepLink broadcast
    private var finishRequested = false

    /**
     * Returns the account ID for the current deep link.
     */
    private fun getAccountId(): String = intent.getStringExtra(ACCOUNT_ID_KEY) ?: ""

    /**
     * Returns the deep link loading timeout interval
     */
    private fun getTimeoutInterval(): Int = intent.getIntExtra(TIMEOUT_INTERVAL_KEY, 15000)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_fullscreen_loading_layout)

        // Back should be disabled on this screen.
        onBackPressedDispatcher.addCallback(this) {}

        val progressBar = findViewById<ProgressBar>(R.id.Loading_Progress)
        progressBar?.indeterminateTintList = ColorStateList.valueOf(resources.getColor(com.brivitra.patientengagement.authentication.R.color.wp_White, null))

        /**
         * Register a broadcast receiver to call checkFeatureLoadStatus when patient accesses are updated.
         */
        BroadcastManager.registerLocalReceiver(this, patientAccessesUpdatedBroadcastReceiver, "patientAccessesUpdated")

        // The timer callback runs off the main thread, so completion is posted to the main looper.
        // With the default of 15000, this fires after 15 seconds.
        timeoutTimer.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    completeDeepLink()
                }
            }
        }, getTimeoutInterval().toLong())
    }

    /**
     * Any route that finishes the activity still sends the resume broadcast. A destroy without
     * finishing does not send it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            completeDeepLink()
        } else {
            finishRequested = true
            timeoutTimer.cancel()
            unregisterAccessesReceiver(this)
        }
    }

    /**
     * Triggers the broadcast to resume the deep link and finishes the activity
     */
    private fun completeDeepLink() {
        // Called from the timer, the receiver and onDestroy. The flag lets only the first call
        // act, so the broadcast is sent once.
        if (finishRequested) return
        finishRequested = true

        // Don't let the timer run past this point.
        timeoutTimer.cancel()

        // The receiver is removed before the broadcast, so later access updates no longer trigger
        // completion.
        unregisterAccessesReceiver(this)

        BroadcastManager.sendLocalBroadcast(this, Intent("executePendedDeepLink"))
        finish()
    }

    /**
     * Unregisters the receiver that checks the patient's feature load status.
     */
    @Synchronized
    private fun unregisterAccessesReceiver(context: Context) {
        BroadcastManager.unregisterReceiver(context, patientAccessesUpdatedBroadcastReceiver)
    }

    /**
     * Only LOADING and PARTIALLY_LOADED keep waiting. Any other status completes the deep link,
     * including null when the Authentication component API is unavailable.
     */
    private fun checkFeatureLoadStatus() {
        val status = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
            ?.getFeatureLoadStatusForPatient(getAccountId())

        if (status == IAuthenticationComponentAPI.FeatureLoadStatus.LOADING || status == IAuthenticationComponentAPI.FeatureLoadStatus.PARTIALLY_LOADED) {
            return
        }

        completeDeepLink()
    }
}
