package epic.mychart.android.library.externalaccounts.healthconnect

import androidx.activity.ComponentActivity
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI

class HealthConnectUtils {
    companion object DevicePlatform {
        /**
         * Attempts to update the background access permission status for the device platform.
         *
         * @param activity the activity to request permissions from and to notify for feed updates.
         * @param notifyFeed Whether or not the feed should be notified of a nudge update.
         */
        internal suspend fun updateBackgroundAccess(activity: ComponentActivity, notifyFeed: Boolean) {
            // Each branch assigns this once; only a change in recorded status should trigger a
            // feed update.
            val backgroundAccessChanged: Boolean
            // A granted request always records GRANTED and counts as a change, even if GRANTED was
            // already recorded.
            if (requestBackgroundAccess(activity)) {
                setBackgroundAccessStatus(IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.GRANTED, notifyFeed)
                backgroundAccessChanged = true
            } else if (getBackgroundAccessStatus() == IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.GRANTED) {
                // Background access status has appeared to be revoked, so record it as declined
                setBackgroundAccessStatus(IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.PERMISSION_DECLINED, notifyFeed)
                backgroundAccessChanged = true
            } else {
                //Ignore the request if the status is not granted.
                backgroundAccessChanged = false
            }

            //Notify the feed only if the status was updated
            if(notifyFeed && backgroundAccessChanged) {
                val homepage = ComponentAPIProvider.get(ComponentAPIKey.HomePage,
                    IHomePageComponentAPI::class.java)
                // If no HomePage component is returned, the feed is not notified.
                homepage?.notifyFeedInvalidated(activity)
            }
        }
    }
}
