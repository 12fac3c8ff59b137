/*
 * Connects each switch-style MyChartPreference to the store behind it, so a settings screen can
 * write a new on/off state, read the current one and decide whether to show the switch.
 * applyPreference stores the new state, and for some switches has extra effects: broadcasts,
 * cancelling a health data sync, or turning the WebView cache on or off. It returns the state the
 * switch should then show. readPreference reads that state back, using MyChartManager for some
 * switches and AppSettings keys for others. isAvailable limits some switches by authentication
 * status or build type, and hides one of them.
 */
package epic.mychart.android.library.preferences

import android.app.Activity
import android.content.Context
import android.widget.Toast

import com.brivitra.patientengagement.core.component.util.getApplicationApi
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache

import epic.mychart.android.library.R
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthDataJobScheduler
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.trackmyhealth.supportclasses.ExternalSourceHelper
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.AppContextHolder

class SwitchPreferenceItem(key: MyChartPreference,
                           titleResId: Int,
                           summaryResId: Int? = null,
                           enabled: Boolean = true,
                           visible: Boolean = true,
                           allowed: Boolean = true)
    : PreferenceItem(key, titleResId, summaryResId, enabled, visible, allowed) {

    /**
     * Picks the branch by preference. Some branches return checked directly, some re-read the
     * manager, and the saveBoolean branches return whatever saveBoolean returns. Any preference
     * not listed returns false and changes nothing.
     */
    fun applyPreference(context: Context, checked: Boolean): Boolean {
        return when (preference) {

            // The setter is called only when context is an Activity. The result is always read
            // back from the manager, so with any other Context the switch shows the state that was
            // already there.
            MyChartPreference.EnableScreenShots -> {
                if (context is Activity) {
                    MyChartManager.getMyChartManager().setScreenshotEnabledInternal(context, checked)
                }
                MyChartManager.getMyChartManager().isScreenshotEnabledInternal()
            }

            // Returns the manager's state read back after the set, not checked itself.
            MyChartPreference.EnableCustomServer -> {
                MyChartManager.getMyChartManager().setCustomServerEnabled(context, checked)
                MyChartManager.getMyChartManager().isCustomServerEnabled()
            }

            // The result of AppSettings.saveBoolean is passed back as it is, and the same holds
            // for the other saveBoolean branches.
            MyChartPreference.SaveUsernameDisabled -> {
                AppSettings.saveBoolean(MyChartManager.sPrefKeySaveUsernameDisabledSwitch, checked)
            }

            MyChartPreference.AllowAllLocales -> {
                AppSettings.saveBoolean(MyChartManager.sPrefKeyAllowAllLocales, checked)
            }

            MyChartPreference.EnableHealthDataDebugSwitch -> {
                AppSettings.saveBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs, checked)
            }

            // Turning the switch on only stores true. Turning it off first clears the two
            // AppContextHolder entries, then checks which external source the scheduler reports.
            MyChartPreference.EnableHealthConnectSwitch -> {
                if (!checked) {
                    AppContextHolder.set(null, "epic.mychart.android.library.healthlinks#ONBOARDING_COMPLETE", false)
                    AppContextHolder.set(null, "epic.mychart.android.library.healthlinks#SNOOZE_DATE", false)
                    val healthDataJobScheduler = HealthDataJobScheduler(context)
                    val externalSource = healthDataJobScheduler.getExternalSource()
                    // Only when Health Connect is the current source are the sync job cancelled,
                    // that source's preference key removed and the toast shown. With any other
                    // source, that source's sync is left running.
                    if (externalSource == FlowsheetReadingExternalSource.HEALTH_CONNECT) {
                        healthDataJobScheduler.cancelSyncJob()
                        AppSettings.removeKey(ExternalSourceHelper.getPreferenceKey(externalSource))
                        Toast.makeText(context, R.string.wp_health_data_syncing_stopped_message, Toast.LENGTH_SHORT).show()
                    }
                }
                AppSettings.putBoolean(MyChartManager.sPrefKeyHealthConnect, checked)
                checked
            }

            // The flag is stored for later reads and also applied to WebViewDeepCache at once, so
            // the cache changes without waiting for a restart.
            MyChartPreference.EnableWebViewCache -> {
                AppSettings.putBoolean(MyChartManager.sPrefKeyEnableWebViewCacheKey, checked)
                WebViewDeepCache.setEnabled(checked)
                checked
            }

            // The value is saved before the broadcast, so any receiver that reads the stored key
            // sees the new state.
            MyChartPreference.AppReviewMode -> {
                AppSettings.saveBoolean(MyChartManager.sPrefKeyAppReviewMode, checked)
                MyChartManager.broadcastAppReviewModeChanged(context)
                checked
            }

            // The same save-then-broadcast order as app review mode.
            MyChartPreference.DemoMode -> {
                AppSettings.saveBoolean(MyChartManager.sPrefKeyDemoMode, checked)
                MyChartManager.broadcastDemoModeChanged(context)
                checked
            }

            MyChartPreference.UseLegacyAuthentication -> {
                AppSettings.putBoolean(MyChartManager.sPrefKeyUseLegacyAuthentication, checked)
                checked
            }

            MyChartPreference.DisableLoggingOfMismatchedResponses -> {
                AppSettings.putBoolean(MyChartManager.sPrefKeyDisableLoggingOfMismatchedResponses, checked)
                checked
            }

            MyChartPreference.EnableSearch -> {
                AppSettings.saveBoolean(MyChartManager.sPrefKeyEnableSearch, checked)
            }

            else -> false
        }
    }

    /**
     * Mirrors applyPreference branch by branch. The getBooleanOrDefault branches set what a
     * never-stored key reads as. Any preference not listed reads as false.
     */
    fun readPreference(): Boolean {
        return when (preference) {

            MyChartPreference.EnableScreenShots -> {
                MyChartManager.getMyChartManager().isScreenshotEnabledInternal()
            }

            MyChartPreference.EnableCustomServer -> {
                MyChartManager.getMyChartManager().isCustomServerEnabled()
            }

            MyChartPreference.AllowAllLocales -> {
                AppSettings.getBoolean(MyChartManager.sPrefKeyAllowAllLocales)
            }

            MyChartPreference.SaveUsernameDisabled -> {
                MyChartManager.isSaveUsernameDisabled()
            }

            MyChartPreference.EnableHealthDataDebugSwitch -> {
                AppSettings.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)
            }

            MyChartPreference.EnableHealthConnectSwitch -> {
                // A key that was never stored reads as on, so Health Connect is on until the user
                // turns it off. The web view cache branch below works the same way.
                AppSettings.getBooleanOrDefault(MyChartManager.sPrefKeyHealthConnect, true)
            }

            MyChartPreference.EnableWebViewCache -> {
                AppSettings.getBooleanOrDefault(MyChartManager.sPrefKeyEnableWebViewCacheKey, true)
            }

            MyChartPreference.AppReviewMode -> {
                MyChartManager.isAppReviewModeEnabled()
            }

            MyChartPreference.DemoMode -> {
                MyChartManager.isDemoModeEnabled()
            }

            MyChartPreference.UseLegacyAuthentication -> {
                // With no stored value, legacy authentication reads as off.
                AppSettings.getBooleanOrDefault(MyChartManager.sPrefKeyUseLegacyAuthentication, false)
            }

            MyChartPreference.DisableLoggingOfMismatchedResponses -> {
                true
            }

            MyChartPreference.EnableSearch -> {
                AppSettings.getBoolean(MyChartManager.sPrefKeyEnableSearch)
            }

            else -> false
        }
    }

    /**
     * Any preference not listed is always available.
     */
    override fun isAvailable(): Boolean {
        return when (preference) {
            MyChartPreference.EnableHealthConnectSwitch -> {
                // Only offered while the user is not fully authenticated
                return if (WPUser.authenticationStatus != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                    true
                } else {
                    false
                }
            }

            // This is stricter than the Health Connect rule above. Any status other than
            // NOT_AUTHENTICATED hides the switch, not just full authentication.
            MyChartPreference.AppReviewMode -> {
                return WPUser.authenticationStatus == WPAPIAuthenticationStatus.NOT_AUTHENTICATED
            }

            MyChartPreference.UseLegacyAuthentication -> {
                // The safe call means that when getApplicationApi returns null, the switch is
                // treated as unavailable.
                getApplicationApi()?.isInternalBuild == true
            }

            MyChartPreference.DisableLoggingOfMismatchedResponses -> {
                // Hide this preference
                false
            }

            else -> true
        }
    }

}
