/*
 * Holds the header and body content for the disable detailed push notifications screen, which the
 * fragment places into its captured workflow. The header passes two parallel drawable lists to
 * TransitioningHeaderImageView, with the "_half" images in the first list and the full images in
 * the second. The body shows the disable title and its explanation.
 */
package epic.mychart.android.library.accountsettings.accountsettings.pushnotifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicBodyView
import com.brivitra.patientengagement.core.compose.capturedworkflow.TransitioningHeaderImageView
import com.brivitra.patientengagement.onboarding.R as OnboardingR

import epic.mychart.android.library.R

internal object DisableDetailedPushNotificationsSingletons {
    /**
     * Both lists keep the same order, detailed first and standard second, so index 0 is the
     * detailed-notification phone in each. The Boolean received is forwarded as startInsets.
     */
    @JvmField
    var `lambda-1`: @Composable (Boolean) -> Unit = { startInsets ->
        TransitioningHeaderImageView(
            listOf(
                OnboardingR.drawable.phone_with_detailed_notification_half,
                OnboardingR.drawable.phone_with_standard_notification_half,
            ),
            listOf(
                OnboardingR.drawable.phone_with_detailed_notification,
                OnboardingR.drawable.phone_with_standard_notification,
            ),
            startInsets,
            true,
        )
    }

    /**
     * Both strings are read from the current composition's context every time the body composes.
     */
    @JvmField
    var `lambda-2`: @Composable () -> Unit = {
        val title =
            LocalContext.current.getString(R.string.wp_account_settings_detailed_push_notifications_disable_title)
        val description =
            LocalContext.current.getString(R.string.wp_account_settings_detailed_push_notifications_disable_body)
        BasicBodyView(
            title,
            description,
        )
    }
}
