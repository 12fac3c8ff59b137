package epic.mychart.android.library.externalaccounts.healthconnect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthDataJobScheduler
import epic.mychart.android.library.externalaccounts.shared.supportclasses.DataTypeLabels
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.DateUtil
import java.util.Date
import kotlinx.coroutines.launch

class HealthConnectUtils {
    /** Whether Health Connect can be used on this device, from the SDK status it reports. */
    enum class HealthConnectSdkStatus {
        AVAILABLE,
        /** The Health Connect app is installed but too old. */
        UPDATE_REQUIRED,
        /** The Health Connect app has to be installed first. */
        UNINSTALLED,
        /** This Android version cannot run Health Connect. */
        UNSUPPORTED
    }

    companion object DevicePlatform {
        private const val PROVIDER_PACKAGE = "com.google.android.apps.healthdata"

        /** @return What the Health Connect SDK reports for this device. */
        @JvmStatic
        fun getSdkStatus(context: Context): HealthConnectSdkStatus =
            when (HealthConnectClient.getSdkStatus(context.applicationContext)) {
                HealthConnectClient.SDK_AVAILABLE -> HealthConnectSdkStatus.AVAILABLE
                HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED ->
                    if (isProviderInstalled(context)) HealthConnectSdkStatus.UPDATE_REQUIRED else HealthConnectSdkStatus.UNINSTALLED
                else -> HealthConnectSdkStatus.UNSUPPORTED
            }

        private fun isProviderInstalled(context: Context): Boolean = try {
            context.packageManager.getPackageInfo(PROVIDER_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }

        /** @return True when Health Connect can be used on this device now. */
        @JvmStatic
        fun isAvailable(context: Context?): Boolean =
            context != null && getSdkStatus(context) == HealthConnectSdkStatus.AVAILABLE

        /** @return The store page that installs or updates the Health Connect app. */
        @JvmStatic
        fun getInstallIntent(): Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$PROVIDER_PACKAGE&url=healthconnect%3A%2F%2Fonboarding"))
                .setPackage("com.android.vending")
                .putExtra("overlay", true)
                .putExtra("callerId", "epic.mychart.android.library")

        /**
         * @return The source this device's health data comes from: the one the current person's
         * sync job reads, else Google Fit while a Google Fit link is remembered here, else Health
         * Connect where it can be used, else Google Fit.
         */
        @JvmStatic
        @JvmOverloads
        fun getDevicePlatform(context: Context, scheduler: HealthDataJobScheduler = HealthDataJobScheduler(context)): FlowsheetReadingExternalSource {
            val scheduled = if (scheduler.hasLinkedAccount()) scheduler.getExternalSource() else FlowsheetReadingExternalSource.UNKNOWN
            return when {
                scheduled != FlowsheetReadingExternalSource.UNKNOWN -> scheduled
                scheduler.isLinkedToSource(FlowsheetReadingExternalSource.GOOGLE_FIT) -> FlowsheetReadingExternalSource.GOOGLE_FIT
                isAvailable(context) -> FlowsheetReadingExternalSource.HEALTH_CONNECT
                else -> FlowsheetReadingExternalSource.GOOGLE_FIT
            }
        }

        /** @return The name of the app [source] stands for. */
        @JvmStatic
        fun getAppName(context: Context, source: FlowsheetReadingExternalSource): String =
            context.getString(if (source == FlowsheetReadingExternalSource.HEALTH_CONNECT) R.string.wp_health_connect_name else R.string.wp_google_fit_name)

        /**
         * @return True when the Health Connect onboarding should be offered: it was neither
         * completed nor snoozed (until a date still ahead) by HealthConnectOnboardingActivity.
         */
        @JvmStatic
        fun shouldShowOnboarding(activity: Activity): Boolean {
            if (AppContextHolder.get(HealthConnectOnboardingActivity.COMPLETE_PREF, false) == HealthConnectOnboardingActivity.TRUE) {
                return false
            }
            val snoozeDate = DateUtil.parseDate(AppContextHolder.get(HealthConnectOnboardingActivity.SNOOZE_DATE, false), DateUtil.DateFormatType.SERVER)
            return snoozeDate == null || !snoozeDate.after(Date())
        }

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

        private const val BACKGROUND_ACCESS_STATUS_KEY = "epic.mychart.android.library.healthconnect#BackgroundAccessStatus"

        /**
         * @return True when Health Connect lets this app read in the background; false also when
         * Health Connect is not available.
         */
        private suspend fun requestBackgroundAccess(activity: ComponentActivity): Boolean = try {
            HealthConnectClient.getOrCreate(activity).permissionController.getGrantedPermissions()
                .contains(HealthPermission.PERMISSION_READ_HEALTH_DATA_IN_BACKGROUND)
        } catch (e: IllegalStateException) {
            false
        }

        /** @return The recorded background access status; UNKNOWN when none is recorded. */
        @JvmStatic
        fun getBackgroundAccessStatus(): IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus =
            IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.getEnum(
                AppSettings.getString(BACKGROUND_ACCESS_STATUS_KEY)?.toIntOrNull() ?: 0)

        /**
         * Records the background access status. [notifyFeed] tells whether the caller will tell
         * the feed; recording does not depend on it.
         */
        @JvmStatic
        @JvmOverloads
        fun setBackgroundAccessStatus(status: IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus, notifyFeed: Boolean = false) {
            AppSettings.putString(BACKGROUND_ACCESS_STATUS_KEY, status.value.toString())
        }

        /** The background access status belongs to the sync job: without a job it is unknown again. */
        @JvmStatic
        fun onSyncJobCancelled() {
            AppSettings.remove(BACKGROUND_ACCESS_STATUS_KEY)
        }

        /**
         * Asks for read access to the Health Connect record types of flowsheet rows [rows]. When
         * every permission is already held, [resultCallback] gets the granted set at once;
         * otherwise [permissionLauncher] asks for them.
         */
        @JvmStatic
        fun requestPermissions(
            rows: Set<Int>,
            healthConnectClient: HealthConnectClient,
            fragment: Fragment,
            permissionLauncher: ActivityResultLauncher<Set<String>>,
            resultCallback: ActivityResultCallback<Set<String>>
        ) {
            val permissions = rows.mapNotNullTo(HashSet()) { row ->
                DataTypeLabels.getRecordType(row)?.let { HealthPermission.getReadPermission(it) }
            }
            fragment.lifecycleScope.launch {
                grantedPermissions(healthConnectClient, fragment, permissions, resultCallback, permissionLauncher)
            }
        }

        /**
         * Asks for Health Connect's permission to read in the background, the same way as
         * [requestPermissions]. A null [healthConnectClient] is made from [fragment]'s context.
         */
        @JvmStatic
        fun requestBackgroundAccess(
            healthConnectClient: HealthConnectClient?,
            fragment: Fragment,
            permissionLauncher: ActivityResultLauncher<Set<String>>,
            resultCallback: ActivityResultCallback<Set<String>>
        ) {
            val client = healthConnectClient ?: HealthConnectClient.getOrCreate(fragment.requireContext())
            fragment.lifecycleScope.launch {
                grantedPermissions(client, fragment, hashSetOf(HealthPermission.PERMISSION_READ_HEALTH_DATA_IN_BACKGROUND), resultCallback, permissionLauncher)
            }
        }

        /**
         * @return True when background access is not to be asked about again: the patient declined
         * the prominent disclosure.
         */
        @JvmStatic
        fun isBackgroundAccessDecided(): Boolean =
            getBackgroundAccessStatus() == IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.PROMINENT_DISCLOSURE_DECLINED

        /** @return [rowIds] in the order Health Links lists them. */
        @JvmStatic
        fun getDataTypesFor(context: Context, rowIds: IntArray): List<Int> =
            rowIds.sortedWith(MetricOrderComparator(context))
    }
}
