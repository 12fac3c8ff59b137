/*
 * Drives the push-notification toggle, which reads as on only when the OS allows the app's
 * notifications and the stored current device has push enabled. Switching on first secures OS
 * permission, by runtime request or the system notification settings, then registers or updates
 * the device; switching off updates the device for self-submitted apps and otherwise sends the
 * user to system settings. Server calls drive the model's loading state, the pending PN status in
 * CurrentDeviceStore and a local status broadcast. A flag set before leaving for system settings
 * lets refreshOnResume re-register the device once notifications are allowed.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.customactivities.MyChartActivity
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.NotificationHelper
import epic.mychart.android.library.utilities.PermissionUtil
import epic.mychart.android.library.utilities.PushNotificationUtil

/**
 * Account settings item for toggling push notifications.
 *
 * The toggle is on only when the OS allows notifications for the app and the
 * stored device has push notifications enabled.
 */

internal class PushNotificationSetting(
    viewModel: AccountSettingsModel,
    context: Context
) : BaseToggleSetting(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_push_notification_title),
    description = context.getString(R.string.wp_account_settings_push_notification_description)
) {
    companion object {
        /**
         * Preview models always read as off. Otherwise both checks must pass: OS notifications
         * allowed with no stored device gives false, as does a push-enabled device while the OS
         * blocks notifications.
         */
        fun isPushEnabled(context: Context, viewModel: AccountSettingsModel?): Boolean {
            if (viewModel?.isPreview == true) return false
            val device = CurrentDeviceStore.getCurrentDevice()
            val notificationsAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled()
            val devicePushEnabled = device != null && PushNotificationUtil.isDevicePushEnabled(device)

            return notificationsAllowed && devicePushEnabled
        }

        /**
         * Completion callback for a fresh registration in enablePushNotifications: it ends the
         * loading state started there and drops the pending PN status set before the call.
         */
        private fun refreshAndClearPnState(setting: PushNotificationSetting) {
            setting.viewModel.stopLoading()
            CurrentDeviceStore.clearPnStatus()
        }

        /**
         * Completion callback for the re-registration in refreshOnResume, which starts no loading
         * state, so it only drops the pending PN status.
         */
        private fun clearPushState() {
            CurrentDeviceStore.clearPnStatus()
        }
    }

    /**
     * Set by openAppNotificationSettings when leaving while the toggle reads off. It stays true
     * across resumes until notifications are found allowed, then refreshOnResume clears it and
     * registers the device once.
     */
    private var awaitingSettingsReturn = false

    /**
     * selfSubmittedState and fallbackState are set as opposites, so exactly one of them is true
     * for this setting.
     */
    init {
        toggleState.value = isPushEnabled(context, viewModel)
        selfSubmittedState.value = MyChartManager.isSelfSubmittedApp()
        fallbackState.value = !selfSubmittedState.value
    }

    override fun isAvailable(context: Context): Boolean = AccountSettingsFeatures.arePushNotificationsAvailable()

    /**
     * A missing extra counts as failure. Only self-submitted apps record a failure as PN status
     * OFF; in both cases the device info is reloaded, loading ends and the same outcome is
     * rebroadcast.
     */
    fun handleRegistrationResult(context: Context, intent: Intent) {
        val registrationSuccess = intent.getBooleanExtra("RegistrationIntentService#EXTRA_PUSH_NOTIFICATION_REGISTRATION_RESULT", false)
        if (!registrationSuccess && MyChartManager.isSelfSubmittedApp()) {
            CurrentDeviceStore.setPnStatus(Device.PnStatus.OFF)
        }
        viewModel.loadDeviceInformation(context)
        viewModel.stopLoading()
        methodForBroadcastingPushStatus(context, registrationSuccess)
    }

    /**
     * onClick passes the inverse of the shown toggle, but the live state is re-read here. A
     * request that already matches the OS and device state does nothing except the feed
     * invalidation below.
     */
    override fun applyToggle(fragment: AccountSettingsFragment, newValue: Boolean) {
        val ctx = fragment.requireContext()
        if (newValue && !isToggleOn(ctx)) {
            fnForRequestingNotificationPermissions(fragment)
        } else if (!newValue && isToggleOn(ctx)) {
            fnForRoutingNotificationStateChange(ctx)
        }
        // Runs on every call, whichever branch ran, and only when the home page component is
        // registered.
        val homepage =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage,
                                                                   IHomePageComponentAPI::class.java)
        if (homepage != null) {
            homepage.notifyFeedInvalidated(fragment.requireContext())
        }
    }

    /**
     * Sent locally with the outcome as a boolean extra, for registration results, successful
     * device updates and the already-enabled shortcut.
     */
    private fun methodForBroadcastingPushStatus(context: Context, registrationSuccess: Boolean) {
        val pushStatusIntent = Intent("epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_STATUS_CHANGED")
        pushStatusIntent.putExtra("epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_STATUS_CHANGED_RESULT", registrationSuccess)
        BroadcastManager.sendLocalBroadcast(context, pushStatusIntent)
    }

    /**
     * If the OS already allows notifications, this goes straight to enabling on the device. With
     * no runtime permission in the NOTIFICATION group, the settings page is the only route.
     * Otherwise onAccepted re-enters this method so the OS check runs again, while denied,
     * dismissed and granted all open the app's notification settings.
     */
    private fun fnForRequestingNotificationPermissions(fragment: AccountSettingsFragment) {
        if ((NotificationManagerCompat.from(fragment.requireContext())).areNotificationsEnabled()) {
            enablePushNotifications(fragment.requireContext())
        } else {
            val permissionGroup = PermissionGroup.NOTIFICATION
            if (permissionGroup.permissions.size == 0) {
                openAppNotificationSettings(fragment.context)
            } else {
                val activity = fragment.activity as? MyChartActivity

                PermissionUtil.requestPermission(activity, permissionGroup, object : PermissionUtil.PermissionCallback {
                    override fun onDenied() {
                        openAppNotificationSettings(fragment.context)
                    }

                    override fun onDismissed() {
                        openAppNotificationSettings(fragment.context)
                    }

                    override fun onGranted() {
                        openAppNotificationSettings(fragment.context)
                    }

                    override fun onAccepted() {
                        fnForRequestingNotificationPermissions(fragment)
                    }
                })
            }
        }
    }

    /**
     * Turning off: self-submitted apps update the device directly. Other apps leave it to the OS,
     * with a confirmation dialog first on API 30 and above and the settings page at once on older
     * versions.
     */
    private fun fnForRoutingNotificationStateChange(context: Context) {
        if (MyChartManager.isSelfSubmittedApp()) {
            enableSelfSubmittedPush(context)
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showTurnOffDialog(context)
        } else {
            openAppNotificationSettings(context)
        }
    }

    /**
     * Returns early when the device is already OFF, so repeated taps send no second update. The
     * status is set to OFF before the call and restored to ON on failure or error; success reloads
     * device info and broadcasts false.
     */
    private fun enableSelfSubmittedPush(context: Context) {
        if (!MyChartManager.isSelfSubmittedApp()) return
        val device = CurrentDeviceStore.getCurrentDevice()
        if (device.getPnStatus() == Device.PnStatus.OFF) {
            return
        }
        CurrentDeviceStore.setPnStatus(Device.PnStatus.OFF)
        viewModel.startLoading()
        AccountSettingsFeatures.updateDevice(device, false, object : AccountSettingsFeatures.AccountSettingsListener {
            override fun onFailure() {
                viewModel.stopLoading()
                CurrentDeviceStore.setPnStatus(Device.PnStatus.ON)
                NotificationHelper.showUpdateFailedMessage(context)
            }

            override fun onError(info: ErrorInfo) {
                viewModel.stopLoading()
                CurrentDeviceStore.setPnStatus(Device.PnStatus.ON)
                NotificationHelper.showUpdateFailedMessage(context)
            }

            override fun onSuccess() {
                viewModel.loadDeviceInformation(context)
                viewModel.stopLoading()
                methodForBroadcastingPushStatus(context, false)
            }
        })
    }

    /**
     * A device that already has push enabled gets only a true broadcast, with no server call.
     * Otherwise the status is marked ON as pending and loading starts; every completion path below
     * ends the loading state.
     */
    private fun enablePushNotifications(context: Context) {
        val device = CurrentDeviceStore.getCurrentDevice()
        if (device != null && PushNotificationUtil.isDevicePushEnabled(device)) {
            methodForBroadcastingPushStatus(context, true)
            return
        }
        CurrentDeviceStore.setPnStatus(Device.PnStatus.ON)
        viewModel.startLoading()
        // Without both device values the device is registered from scratch
        if (device?.registrationId.isNullOrEmpty() || device?.getDeviceId().isNullOrEmpty()) {
            AccountSettingsFeatures.registerDevice(context, false) { refreshAndClearPnState(this) }
        } else {
            AccountSettingsFeatures.updateDevice(device, false, object : AccountSettingsFeatures.AccountSettingsListener {
                // A failed enable clears the pending status rather than setting OFF, then shows
                // the update-failed message.
                override fun onFailure() {
                    viewModel.stopLoading()
                    CurrentDeviceStore.clearPnStatus()
                    NotificationHelper.showUpdateFailedMessage(context)
                }

                override fun onError(info: ErrorInfo) {
                    viewModel.stopLoading()
                    CurrentDeviceStore.clearPnStatus()
                    NotificationHelper.showUpdateFailedMessage(context)
                }

                override fun onSuccess() {
                    viewModel.loadDeviceInformation(context)
                    viewModel.stopLoading()
                    methodForBroadcastingPushStatus(context, true)
                }
            })
        }
    }

    /**
     * The title is blank and the message names the app. Only the positive button acts, by opening
     * system settings; cancel and dismiss change nothing, so the toggle keeps reading the OS
     * state.
     */
    private fun showTurnOffDialog(context: Context) {
        DialogHelper.showConfirmationDialog(context, "",
                context.getString(R.string.wp_pn_turn_off_message,
                        context.getString(R.string.app_name)),
                context.getString(R.string.wp_pn_go_to_settings_button),
                context.getString(R.string.wp_generic_cancel), true,
                object : DialogHelper.DialogButtonListener {
                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                    }

                    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                        openAppNotificationSettings(context)
                    }

                    override fun onDismiss(dialog: DialogInterface) {}
                })
    }

    override fun isToggleOn(context: Context): Boolean = isPushEnabled(context, viewModel)

    /**
     * Refreshes the setting and, once notifications are allowed after a trip to the
     * system settings, registers the device again.
     */
    fun refreshOnResume(context: Context) {
        // refresh runs first so toggleState reflects any change made in system settings before the
        // re-registration check below.
        refresh(context)
        if (awaitingSettingsReturn && NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            awaitingSettingsReturn = false
            AccountSettingsFeatures.registerDevice(context, false) { clearPushState() }
        }
    }

    fun openAppNotificationSettings(context: Context?) {
        // A null context, such as a detached fragment's, makes this a no-op.
        if (context == null) return

        // Marked only when the toggle reads off, that is, when the user is going to allow
        // notifications. A trip to turn them off does not trigger re-registration on return.
        if (!isToggleOn(context)) {
            awaitingSettingsReturn = true
        }

        // NEW_TASK is needed because the context may not be an Activity; the package extra opens
        // this app's own notification page.
        val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

        context.startActivity(settingsIntent)
    }
}
