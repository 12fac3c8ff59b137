/*
 * Provides the account-settings row for device management, and a companion that reacts when this
 * device has dropped out of the account's device list. A click opens device management by deep
 * link when linked devices are available, and the native device list screen otherwise. The
 * companion's launch clears passcode, biometric and push registration state for this device, then
 * rebinds the settings sections.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2024
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.accountsettings.accountsettings.devicelist.AccountDeviceListFragment
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.SecondaryLoginUtils

class DeviceListSettingItem(
    viewModel: AccountSettingsModel,
    context: Context
) : TitledSettingsItem(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_my_devices_title),
    description = context.getString(R.string.wp_account_settings_my_devices_description)
) {
    /**
     * The row is shown in every case; the branch in onClick decides which screen it opens.
     */
    override fun isAvailable(context: Context): Boolean = true

    override fun onClick(fragment: AccountSettingsFragment) {
        if (WPUser.isFeatureAvailable(EpicServicesAvailable2024.MO_ONLY_LINKED_DEVICES)) {
            // Marked before the deep link runs, since this path registers no result handler to
            // reload the device list.
            fragment.setPendingRefresh(true)
            // deviceListOnly=1 goes in the URL; the person id falls back to an empty string when
            // no user is signed in, and SwitchPersonContext is requested for that id.
            DeepLinkManager.executeUrl(
                context = fragment.requireContext(),
                url = DeepLinkManager.buildDeepLinkUrl(
                    scheme = "epichttp://",
                    feature = DeepLinkFeatureIdentifier.MANAGE_LINKED_DEVICES,
                    params = hashMapOf("deviceListOnly" to "1")
                ),
                params = hashMapOf(DeepLinkParam.WprId to (WPUser.getCurrentUser()?.identifier ?: "")),
                options = setOf(DeepLinkOption.SwitchPersonContext)
            )
        } else {
            val context = fragment.requireContext()
            // The screen receives the current devicesState; when its result comes back, device
            // information is loaded again so this list reflects changes made there.
            fragment.launchForResult(
                AccountDeviceListFragment.createIntent(context, viewModel.devicesState)
            ) {
                viewModel.loadDeviceInformation(fragment.requireContext())
            }
        }
    }

    companion object DeviceListNavigator {
        fun launch(
            context: Context,
            viewModel: AccountSettingsModel
        ) {
            // Acts only when the current device is missing; each of the three checks below looks
            // at only the first item of its type and clears state only if that item reports it as
            // on.
            if (viewModel.devicesState.contains(AppContextHolder.getCurrentDevice()) == false) {
                val settings = viewModel.sections.flatMap { it.settings }

                // This device is no longer in the device list - clear out all registration state
                settings.filterIsInstance<PasscodeSettingItem>().firstOrNull()
                    ?.takeIf { it.isSecondaryEnabled() }
                    ?.run { SecondaryLoginUtils.clearLoginState(context) }
                settings.filterIsInstance<BiometricSetting>().firstOrNull()
                    ?.takeIf { it.isSecondaryEnabled() }
                    ?.run { SecondaryLoginUtils.clearSession(context) }
                settings.filterIsInstance<PushNotificationSetting>().firstOrNull()
                    ?.takeIf { it.isToggleOn(context) }
                    ?.run { AppContextHolder.clearPushNotificationRegistration() }

                viewModel.bindSections(context)
            }
        }
    }
}
