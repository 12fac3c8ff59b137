/*
 * Drives the detailed push notification toggle in account settings. The toggle reads on only when
 * system notifications are allowed and, in the model's device list, the current device has push
 * enabled and a detailed status of ON. Turning it on opens a setup deep link. Turning it off
 * launches the disable screen, and device information is reloaded when that screen returns.
 * onActivityResult handles the push status change result: it offers an enable dialog while
 * detailed push is still off, or turns detailed push off when the toggle still reads on.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.utilities.guard

import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.accountsettings.accountsettings.pushnotifications.DisableDetailedPushNotificationsFragment
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.pushnotifications.DetailedPushNotifications
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.PushNotificationUtil

/**
 * Toggle setting describing detailed push notification state for the current device.
 */
internal class PushNotificationsSetting(
    viewModel: AccountSettingsModel,
    context: Context
) : BaseToggleSetting(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_detailed_push_notifications_row_text),
    description = context.getString(R.string.wp_account_settings_detailed_push_notifications_footer_text)
) {

    /** Set while push is not enabled, when the detailed push state has to be read again later. */
    private var pendingRefresh = false

    /**
     * Taken from the device list as loaded at construction; an empty list makes the initial value
     * false.
     */
    init {
        toggleState.value = shouldShowNotice(context)
    }

    override fun isAvailable(context: Context): Boolean {
        val user = WPUser.getUserContext() ?: return false
        if (!AccountSettingsFeatures.isDetailedPushNotificationsEnabled()) return false
        return DetailedPushNotifications.isDetailedPushAvailable(user)
    }

    /**
     * Neither path settles the outcome here; a later screen or deep link does. So the fragment is
     * told to refresh afterward instead of the toggle being flipped directly.
     */
    override fun applyToggle(fragment: AccountSettingsFragment, value: Boolean) {
        if (value) {
            openSetupDeepLink(fragment.requireContext())
        } else {
            openPermissionRequest(fragment)
        }
        fragment.setPendingRefresh(true)
    }

    fun onActivityResult(fragment: AccountSettingsFragment, data: Intent) {
        // The && checks fragment.context first, so requireContext, which throws on a detached
        // fragment, is reached only when a context exists.
        if (guard(fragment.context != null && isAvailable(fragment.requireContext())) != null) return

        if (data.getBooleanExtra(
                "epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_STATUS_CHANGED_RESULT",
                false
            )
        ) {
            // If detailed push is already ON for this device in the model's list, nothing more is
            // done. Otherwise the enable dialog is offered and the fragment is marked for refresh.
            if (isDetailedPnOn(viewModel.devicesState)) return
            showPushDialog(fragment.requireContext(), fragment.childFragmentManager)
            fragment.setPendingRefresh(true)
        } else if (isToggleOn(fragment.requireContext())) {
            val user = WPUser.getUserContext()
            DetailedPushNotifications.setDetailedPushEnabled(
                fragment.requireContext(),
                user,
                false,
                null
            )
        }
    }

    private fun showPushDialog(context: Context, fragmentManager: FragmentManager) {
        // Showing a dialog after the fragment manager has saved its state would fail, so the
        // dialog is skipped in that case.
        if (fragmentManager.isStateSaved) return

        val user = WPUser.getUserContext() ?: return

        DetailedPushNotifications.showEnableDialog(
            context,
            fragmentManager,
            user
        ) {
            // Accepting the dialog runs through the same permission and device checks in
            // openSetupDeepLink as a direct toggle.
            openSetupDeepLink(context)
        }
    }

    private fun openPermissionRequest(fragment: AccountSettingsFragment) {
        fragment.launchForResult(
            DisableDetailedPushNotificationsFragment.createIntent(fragment.requireContext())
        ) {
            // Device information is reloaded whatever the result, so the toggle's inputs are read
            // again from fresh device data.
            viewModel.loadDeviceInformation(fragment.requireContext())
        }
    }
    private fun shouldShowNotice(context: Context): Boolean {
        // The order matters: the device list must be non-empty before isCurrentDevicePushEnabled and
        // isDetailedPnOn read it.
        return isAvailable(context) &&
            NotificationManagerCompat.from(context).areNotificationsEnabled() &&
            guard(viewModel.devicesState.isNotEmpty()) == null &&
            PushNotificationUtil.isCurrentDevicePushEnabled(viewModel.devicesState) &&
            PushNotificationsHelper.isDetailedPnOn(viewModel.devicesState)
    }

    private fun openSetupDeepLink(context: Context) {
        // Setup requires system notifications to be on, a non-empty device list and push enabled
        // for the current device. If any of these fails, a short toast is shown and no link is
        // opened.
        if (guard(
                NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                    viewModel.devicesState.isNotEmpty() &&
                    PushNotificationUtil.isCurrentDevicePushEnabled(viewModel.devicesState)
            ) != null
        ) {
            Toast.makeText(
                context,
                context.getString(R.string.wp_account_settings_detailed_push_notifications_need_enable_notifications_first),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val deepLink = DeepLinkManager.buildDeepLinkUrl(
            "epichttp://",
            DeepLinkFeatureIdentifier.DETAILED_PUSH_SETUP,
            null
        )
        DeepLinkManager.executeUrl(context, deepLink)
    }

    override fun onContextUpdated(context: Context) {
        val isPermissionEnabled = PushNotificationSetting.isPushEnabled(context, viewModel)
        // The pending flag is set to the opposite of PushNotificationSetting.isPushEnabled, so
        // permission off gives pendingRefresh = true.
        setPendingRefresh(isPermissionEnabled.not())
    }

    private fun setPendingRefresh(pendingRefresh: Boolean) {
        this.pendingRefresh = pendingRefresh
    }

    override fun isToggleOn(context: Context): Boolean {
        // Recomputes the same chain as the initial value on every call, so it follows the current
        // device list and permission.
        return shouldShowNotice(context)
    }

    companion object PushNotificationsHelper {

        /**
         * Whether or not detailed push notifications are turned on for the current device among [devices]
         */
        fun isDetailedPnOn(devices: List<Device>): Boolean {
            // Devices are matched by equality with the current device. No match, including an
            // empty list, counts as off.
            val device = devices.firstOrNull { it == AppContextHolder.getCurrentDevice() } ?: return false
            return device.detailedPnStatus == Device.DetailedPnStatus.ON
        }
    }
}
