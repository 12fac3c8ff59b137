package epic.mychart.android.library.location

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.AccessResult
import epic.mychart.android.library.location.fragments.AppointmentArrivalOnboardingFragment
import epic.mychart.android.library.location.fragments.AppointmentArrivalPermissionsDisplayFragment
import epic.mychart.android.library.utilities.LocationUtil

/**
 * Handles navigation routing for the appointment arrival feature.
 * Centralizes the logic for deciding which screen to show based on permissions and settings.
 */
object AppointmentArrivalNavigator {

    /**
     * Creates the intent for starting the appointment arrival flow.
     * Returns an intent for either the onboarding or permissions fragment, or null if the flow is not available.
     */
    @JvmStatic
    fun createArrivalIntent(context: Context, userContext: UserContext?): Intent? {
        // Without a user context no fragment can be built, so the flow is reported as unavailable.
        if (userContext == null) {
            return null
        }

        val access = AppointmentLocationManager.canCheckInUsingLocation(context)
        // Only these three results open the flow. A disabled setting or a missing permission still
        // leads to the onboarding or permissions screens. Every other result returns null.
        if (!(
            access == AccessResult.ACCESS_ALLOWED ||
            access == AccessResult.FEATURE_SETTING_DISABLED ||
            access == AccessResult.MISSING_APP_PERMISSION
        )
        ) {
            return null
        }

        // Once the arrival flag is set, onboarding is skipped.
        val fragment = if (LocationUtil.isArrivalFlagSet()) {
            // Skip onboarding and go straight to permissions
            AppointmentArrivalPermissionsDisplayFragment.newInstance(userContext)
        } else {
            // Show onboarding
            AppointmentArrivalOnboardingFragment.newInstance(userContext)
        }

        // Create intent using ComponentActivity to wrap the fragment
        return ComponentActivity.makeIntent(context, fragment)
    }

    /**
     * Applies the user's decision on the arrival setting.
     */
    @JvmStatic
    fun updateArrivalSetting(activity: AppCompatActivity?, enabled: Boolean) {
        // A null activity makes this a no-op, so tracking is neither resumed nor stopped.
        if (activity == null) {
            return
        }

        // Enabling resumes tracking with the current configuration, then broadcasts. Declining
        // stops tracking and shows a reminder toast instead.
        if (enabled) {
            LocationProvider.getInstance(activity)
                .resumeTracking(activity, AppointmentLocationManager.getTrackingConfiguration(activity))
            BroadcastManager.sendLocalBroadcast(
                activity,
                "epic.mychart.android.library.broadcast.AppointmentOnboarding#ACTION_APPOINTMENT_ARRIVAL_SETTING_ENABLED"
            )
        } else {
            AppointmentLocationManager.stopTracking(activity, null)
            ToastUtil.makeText(activity, R.string.wp_appointment_arrival_decline_reminder, Toast.LENGTH_LONG).show()
        }
    }
}
