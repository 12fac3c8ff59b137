/*
 * Drives the appointment arrival toggle. Turning it on launches the arrival intent built by
 * AppointmentArrivalNavigator, and turning it off launches DisableAppointmentArrivalFragment, each
 * through the fragment's launchForResult. When either screen returns, the toggle is re-read from
 * LocationUtil.isArrivalReady rather than taken from the result, so it follows the device's real
 * readiness. A RESULT_OK from the disable screen also sends a device update, and that update's
 * callback refreshes the notification.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.accountsettings.accountsettings.appointmentarrival.DisableAppointmentArrivalFragment
import epic.mychart.android.library.general.AccessResult
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager
import epic.mychart.android.library.location.AppointmentArrivalNavigator
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.LocationUtil

/**
 * Maintains the UI representation of the AppointmentArrival setting.
 *
 */
internal class AppointmentArrivalSetting(viewModel: AccountSettingsModel, context: Context) : BaseToggleSetting(viewModel, context, context.getString(R.string.wp_account_settings_appointment_arrival_title),
    context.getString(if(WebServer.currentServer?.hasBluetoothArrival() == true) R.string.wp_account_settings_appointment_arrival_description_with_bluetooth else R.string.wp_account_settings_appointment_arrival_description)){

    /**
     * Starts the toggle at the device's current arrival readiness and clears selfSubmittedState.
     */
    init {
        toggleState.value = hasLocationAccess(context)
        selfSubmittedState.value = false
    }

    /**
     * Three AccessResult values count as available, so the row stays usable when the feature
     * setting is off or the app permission is missing; any other result makes it unavailable.
     */
    override fun isAvailable(context: Context): Boolean {
        val result = AppointmentLocationManager.canCheckInUsingLocation(context)
        return result == AccessResult.ACCESS_ALLOWED || result == AccessResult.FEATURE_SETTING_DISABLED || result == AccessResult.MISSING_APP_PERMISSION
    }

    override fun applyToggle(fragment: AccountSettingsFragment, checked: Boolean) {
        when {
            checked -> {
                // Uses the user context from WPUser; if createArrivalIntent returns null, nothing
                // is launched and the toggle keeps its value.
                val context = WPUser.getUserContext()
                val intent = AppointmentArrivalNavigator.createArrivalIntent(fragment.requireContext(), context)
                intent?.let { fragment.launchForResult(it) { result ->
                    this.onLocationResult(fragment, result)
                } }
            }
            !checked -> {
                val intent = DisableAppointmentArrivalFragment.createIntent(fragment.requireContext())
                fragment.launchForResult(intent) { result ->
                    this.onBluetoothResult(fragment, result)
                }
            }
        }
    }

    /**
     * The result code is ignored here; readiness is re-read and arrival monitoring is updated to
     * match it.
     */
    private fun onLocationResult(fragment: AccountSettingsFragment, result: ActivityResult) {
        toggleState.value = hasLocationAccess(fragment.requireContext())
        AppointmentArrivalMonitoringManager.updateMonitoring(fragment.requireContext())
    }

    private fun onBluetoothResult(fragment: AccountSettingsFragment, result: ActivityResult) {
        toggleState.value = hasLocationAccess(fragment.requireContext())
        // Only a RESULT_OK from the disable screen sends the device update; any other result just
        // re-syncs the toggle.
        if (result.resultCode == Activity.RESULT_OK) {
            showConsentDialog(fragment.requireContext())
        }

    }

    private fun hasLocationAccess(context: Context): Boolean {
        return LocationUtil.isArrivalReady(context)
    }

    private fun showConsentDialog(context: Context) {
        // Sends the current device with false, and AppointmentArrivalCallback refreshes the
        // notification on success or error but not on failure.
        AccountSettingsFeatures.updateDevice(CurrentDeviceStore.getCurrentDevice(), false, AppointmentArrivalCallback(context))
    }

    override fun isToggleOn(context: Context): Boolean {
        return hasLocationAccess(context)
    }

}
