package epic.mychart.android.library.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.broadcast.unwrapAction

import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.api.enums.WPAPIPushNotificationsStatus
import epic.mychart.android.library.api.enums.WPAPISetPushNotificationsStatusResult
import epic.mychart.android.library.api.interfaces.listeners.IWPPushNotificationsListener
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.MyChartManager

object PushNotificationUtil {

    /** Binds a receiver on the push notification registration broadcast action. If registration
     * failed, the receiver turns a stored ON push status off and updates the device with the server. */
    @JvmStatic
    fun registerFirebaseIdReceiver() {
        // The application context is used, so the receiver does not depend on any Activity staying
        // alive.
        val appContext = MyChartManager.applicationContext
        // This action string is repeated in onReceive and in setPushNotificationsStatus. Every
        // copy must match the action the registration broadcast is sent with.
        BroadcastManager.registerLocalReceiver(
            appContext,
            firebaseIdReceiver,
            "epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_REGISTRATION_COMPLETE"
        )
    }

    /**
     * This is a single shared instance, so repeated calls to registerFirebaseIdReceiver bind the
     * same object.
     */
    private val firebaseIdReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.unwrapAction()
            // Stays registered only on a successful result. A failure, or any other action, falls
            // through to the unregister call below.
            if ("epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_REGISTRATION_COMPLETE" == action) {
                val deviceRegistrationResult =
                    intent.getBooleanExtra("RegistrationIntentService#EXTRA_PUSH_NOTIFICATION_REGISTRATION_RESULT", false)
                if (deviceRegistrationResult) {
                    return
                } else {
                    val pnStatus = CurrentDeviceStore.getPnStatus()
                    // The stored status is updated before the device is sent to the server
                    // below.
                    CurrentDeviceStore.setPnStatus(if (pnStatus == Device.PnStatus.ON) Device.PnStatus.OFF else pnStatus)
                    // With a null listener, no result comes back from this update.
                    AccountSettingsFeatures.updateDevice(CurrentDeviceStore.getCurrentDevice(), false, null)
                }
            }

            // Unregister unless the registration succeeded
            val appContext = MyChartManager.applicationContext
            BroadcastManager.unregisterReceiver(appContext, this)
        }
    }

    /**
     * Checks whether the device's push status is ON and both its push registration id and uuid exist.
     */
    @JvmStatic
    fun isDevicePushEnabled(device: Device): Boolean {
        // A null or empty registration id or uuid makes this false even when the status is ON.
        return device.getPnStatus() == Device.PnStatus.ON && !device.getRegistrationId().isNullOrEmpty() && !device.getUuid().isNullOrEmpty()
    }

    /**
     * Finds the current device in the list and checks whether push notifications are enabled for it.
     */
    @JvmStatic
    fun isCurrentDevicePushEnabled(devices: List<Device>): Boolean {
        // The current device is matched by Device equality. An empty list or no match gives false.
        return devices.find { d -> d == CurrentDeviceStore.getCurrentDevice() }?.let { isDevicePushEnabled(it) } ?: false
    }

    /**
     * Returns the status of push notifications for this device.
     *
     * If push notifications are not available, or this is not a self-submitted app, call the
     * listener's onPushNotificationsStatusReturned method with value NOT_SUPPORTED.
     *
     * If push notifications are available, but this device's push notifications are disabled (by the
     * organization's record of it or by the device's notification permission), or the device list
     * could not be retrieved, call the listener's onPushNotificationsStatusReturned method
     * with value OFF.
     *
     * If push notifications are available, and this device's push notifications are enabled, call the
     * listener's onPushNotificationsStatusReturned method with value ON.
     *
     * @param listener Listener for push notification API calls.  Can not be null.
     */
    @JvmStatic
    fun getPushNotificationsStatus(listener: IWPPushNotificationsListener) {

        // If we don't support push notifications, or this is not a self-submitted app, we can tell right away
        // that push notifications are not supported.
        if (!AccountSettingsFeatures.arePushNotificationsAvailable() || !MyChartManager.isSelfSubmittedApp()) {
            // This is reported synchronously on the caller's thread, before any server request is
            // made.
            listener.onPushNotificationsStatusReturned(WPAPIPushNotificationsStatus.NOT_SUPPORTED)
            return
        }

        // Otherwise we need to query the server to get the status of push notifications.
        val deviceListener = object : AccountSettingsFeatures.DeviceInfoListener {
            override fun onDevicesReturned(data: DeviceListData<Device>) {
                // Only the current device in this list decides the result. Other devices' push
                // settings are ignored.
                val devices = data.objectList
                if ( isCurrentDevicePushEnabled(devices) && NotificationManagerCompat.from(MyChartManager.applicationContext).areNotificationsEnabled() ) {
                    listener.onPushNotificationsStatusReturned(WPAPIPushNotificationsStatus.ON)
                } else {
                    listener.onPushNotificationsStatusReturned(WPAPIPushNotificationsStatus.OFF)
                }
            }
            override fun onDevicesFailed(error: ErrorInfo) {
                // A failed device fetch is reported as OFF, so callers cannot tell it apart from
                // push being disabled.
                listener.onPushNotificationsStatusReturned(WPAPIPushNotificationsStatus.OFF)
            }
        }

        AccountSettingsFeatures.getDevices(deviceListener)
    }

    /**
     * Set the status of push notifications for this user+device combination.
     *
     * If push notifications are not available for this org+user combination, this is not a
     * self-submitted app, or no context is given, call the listener's
     * onSetPushNotificationsStatusResultReturned method with value NOT_SUPPORTED.
     *
     * If turning on push notifications:
     * If the device registration fails, then call the listener's
     * onSetPushNotificationsStatusResultReturned method with value FAILED_TO_TURN_ON.
     * Otherwise, once the registration result arrives, call the listener's
     * onSetPushNotificationsStatusResultReturned method with value TURNED_ON on success or
     * FAILED_TO_TURN_ON on failure.
     *
     * If turning off push notifications:
     * If we are unable to turn off push notifications with the server for any reason, then call
     * the listeners' onSetPushNotificationsStatusResultReturned method with value
     * FAILED_TO_TURN_OFF. If the call is successful, then call the listeners'
     * onSetPushNotificationsStatusResultReturned method with value TURNED_OFF.
     *
     * @param context Context used for the registration; if null, NOT_SUPPORTED is returned.
     * @param listener Listener for push notification API calls.  Can not be null.
     * @param status New status for push notifications.
     */
    @JvmStatic
    fun setPushNotificationsStatus(context: Context?, listener: IWPPushNotificationsListener, status: Boolean) {

        // If we don't support push notifications, this is not a self-submitted app or there is no context,
        // then we can tell right away that we can't set push notifications.
        if (!AccountSettingsFeatures.arePushNotificationsAvailable() || !MyChartManager.isSelfSubmittedApp() || context == null) {
            listener.onSetPushNotificationsStatusResultReturned(
                    WPAPISetPushNotificationsStatusResult.NOT_SUPPORTED)
            return
        }

        // Remember the original status so it can be restored on failure
        val device = CurrentDeviceStore.getCurrentDevice()
        // This is read before any setPnStatus call below. The failure paths put this value back
        // into the store.
        val originalPnStatus = device.getPnStatus()

        // Local helper to update local store and back to caller
        fun handleTurnOnFailure() {
            // The listener is told first, so a listener that reads the store during this callback
            // still sees ON.
            listener.onSetPushNotificationsStatusResultReturned(
                WPAPISetPushNotificationsStatusResult.FAILED_TO_TURN_ON
            )
            CurrentDeviceStore.setPnStatus(originalPnStatus)
        }

        // Change the push settings
        if (status) {
            // Mark push notifications as enabled and register the device.
            CurrentDeviceStore.setPnStatus(Device.PnStatus.ON)
            // The trailing lambda is the failure callback of registerDevice.
            AccountSettingsFeatures.registerDevice(
                context,
                false
            ) {
                handleTurnOnFailure()
            }

            // Listen for the registration result
            val completionReceiver = getPushNotificationRegistrationBroadcastReceiver(listener)
            // A new receiver is created and bound for each call, so every caller gets its own
            // one-shot result.
            BroadcastManager.registerLocalReceiver(context,
                                                   completionReceiver,
                                                   "epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_REGISTRATION_COMPLETE"
            )
        } else {
            // Turn off locally, then update the device with the server.
            CurrentDeviceStore.setPnStatus(Device.PnStatus.OFF)
            val callback = object: AccountSettingsFeatures.AccountSettingsListener {
                override fun onSuccess() {
                    listener.onSetPushNotificationsStatusResultReturned(WPAPISetPushNotificationsStatusResult.TURNED_OFF)
                }

                // A failed update and an update error are handled the same way: the status is
                // restored and FAILED_TO_TURN_OFF is reported.
                override fun onFailure() {
                    // Set push status back to original value.
                    CurrentDeviceStore.setPnStatus(originalPnStatus)
                    listener.onSetPushNotificationsStatusResultReturned(WPAPISetPushNotificationsStatusResult.FAILED_TO_TURN_OFF)
                }

                override fun onError(info: ErrorInfo) {
                    // Set push status back to original value.
                    CurrentDeviceStore.setPnStatus(originalPnStatus)
                    listener.onSetPushNotificationsStatusResultReturned(WPAPISetPushNotificationsStatusResult.FAILED_TO_TURN_OFF)
                }
            }
            AccountSettingsFeatures.updateDevice(device, false, callback)
        }
    }

    /**
     * The receiver carries the caller's listener and unregisters itself after the first broadcast,
     * whatever the result.
     */
    private fun getPushNotificationRegistrationBroadcastReceiver(listener: IWPPushNotificationsListener): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // If registration failed, turn push notifications off and report FAILED_TO_TURN_ON.
                val pushIdSuccess = intent.getBooleanExtra(
                        "RegistrationIntentService#EXTRA_PUSH_NOTIFICATION_REGISTRATION_RESULT", false
                )
                if ( pushIdSuccess ) {
                    listener.onSetPushNotificationsStatusResultReturned(WPAPISetPushNotificationsStatusResult.TURNED_ON)
                } else {
                    // Failure here always stores OFF, whereas handleTurnOnFailure restores the
                    // status read before the change.
                    CurrentDeviceStore.setPnStatus(Device.PnStatus.OFF)
                    listener.onSetPushNotificationsStatusResultReturned(WPAPISetPushNotificationsStatusResult.FAILED_TO_TURN_ON)
                }

                // Finished, unregister
                BroadcastManager.unregisterReceiver(context, this)
            }
        }
    }
}
