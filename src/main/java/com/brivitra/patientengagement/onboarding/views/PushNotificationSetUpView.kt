/*
 * Shows the self-submitted push notification setup step of onboarding as a Compose screen inside
 * an activity. onCreate reads the optional progress-dot list from the launching intent, then sets
 * the content that builds the screen details. On API 33 and up, the positive button sends a
 * loading broadcast and asks for the notification permission through a launcher. The launcher
 * callback ends the step: it sends another loading broadcast, records that the notifications step
 * was viewed, broadcasts completion, returns RESULT_CONTINUE_LOGIN with the launching intent and
 * finishes.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.R
import com.brivitra.patientengagement.onboarding.util.OnboardingBroadcasts

class PushNotificationSetUpView : CoreActivity() {

    /**
     * Stays null until onCreate reads the intent extra, and stays null if the extra is absent.
     */
    private var progressDots: List<IOnboardingComponentAPI.OnboardingStep>? = null
    private val myChartRefApi: IMyChartRefComponentAPI? = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)

    @Composable
    private fun PushNotificationSetUpComposeView() {
        val context = LocalContext.current
        val onboardingStep = IOnboardingComponentAPI.OnboardingStep.SELF_SUBMITTED_PUSH_NOTIFICATIONS_SETUP
        val title = context.getString(R.string.wp_onboarding_notifications)
        val headerImage = R.drawable.phone_with_bell
        val subheader = context.getString(R.string.wp_onboarding_notifications_title)
        val content = context.getString(R.string.wp_onboarding_notifications_content)
        val buttonText = context.getString(R.string.wp_core_generic_continue)
        // Falls back to a single-step list, so a launch without the extra shows one dot for this
        // step.
        val progressDots = this.progressDots ?: listOf(onboardingStep)

        OnboardingScreen(
            IOnboardingComponentAPI.OnboardingDetails(
                currentStep = onboardingStep,
                headerTitle = title,
                headerImage = headerImage,
                bodyCaption = subheader,
                bodyContent = content,
                positiveButtonText = buttonText,
                showProgressIndicator = true,
                onboardingSteps = progressDots,
                positiveButtonAction = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The button has no other action, so on API levels below 33 this is the
                        // only path to the launcher.
                        requestPermission(context)
                    }
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The extra is read as Serializable and cast, so element types are not checked. It is null when the
        // intent carries no such extra.
        @Suppress("UNCHECKED_CAST")
        progressDots = intent.getSerializableExtraCompat("IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS", java.io.Serializable::class.java) as List<IOnboardingComponentAPI.OnboardingStep>?

        setContent {
            Surface(
                modifier = Modifier.fillMaxWidth()
            ) {
                PushNotificationSetUpComposeView()
            }
        }
    }

    private val organization: IPEOrganization? = ContextProvider.get().context?.organization
    /**
     * Registered in a property initializer, which runs during construction, so registration comes
     * before the activity starts, as registerForActivityResult requires. The callback never reads
     * perms, so granting or denying leads to the same flow.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
        OnboardingBroadcasts.sendToggleLoadingIndicator(this@PushNotificationSetUpView)
        // The call is skipped when no MyChartRef component API was provided.
        myChartRefApi?.setNotificationsOnboardingViewed()
        BroadcastManager.sendLocalBroadcast(this,Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_PUSH_NOTIFICATION_SETUP_COMPLETE"))
        // Passes the launching intent back as the result data, so the caller gets its own extras
        // again.
        setResult(IAuthenticationComponentAPI.RESULT_CONTINUE_LOGIN, intent)
        finish()
    }

    private fun requestPermission(context: Context) {
        // Sent before the permission request, so it comes before the toggle broadcast sent from
        // the launcher callback.
        OnboardingBroadcasts.sendToggleLoadingIndicatorWithExtra(context)
        PermissionUtil.requestPermission(this@PushNotificationSetUpView, PermissionGroup.NOTIFICATION, permissionLauncher)

    }
}
