package epic.mychart.android.library.accountsettings

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2016
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.google.firebase.messaging.FirebaseMessaging
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.CustomAsyncTask
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.ResultCallback

/**
 * The account features behind the account settings: which are available to the signed-in user,
 * and the organization's web services that change this device's push notification settings.
 */
object AccountSettingsFeatures {
    private const val SUCCESS = "SUCCESS"
    private const val ACTION_REGISTRATION_COMPLETE =
        "epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_REGISTRATION_COMPLETE"
    private const val EXTRA_REGISTRATION_RESULT = "RegistrationIntentService#EXTRA_PUSH_NOTIFICATION_REGISTRATION_RESULT"

    /** Told how a change to the account's settings ended. */
    interface AccountSettingsListener {
        fun onSuccess()

        /** The server refused the change. */
        fun onFailure()

        /** The server could not be reached. */
        fun onError(info: ErrorInfo)
    }

    /** Told the devices signed in to the account, or why they could not be loaded. */
    interface DeviceInfoListener {
        fun onDevicesReturned(data: DeviceListData<Device>)

        fun onDevicesFailed(error: ErrorInfo)
    }

    /** @return True when the organization offers push notifications to the signed-in user. */
    @JvmStatic
    fun arePushNotificationsAvailable(): Boolean = WPUser.isFeatureAvailable(EpicServicesAvailable2016.PUSH_NOTIFICATIONS)

    /** Loads the devices signed in to the account. */
    @JvmStatic
    fun getDevices(listener: DeviceInfoListener) {
        DeviceService.getDevices(object : DeviceService.GetDevicesListener {
            override fun onGetDevicesSucceeded(data: DeviceListData<Device>) = listener.onDevicesReturned(data)

            override fun onGetDevicesFailed(info: ErrorInfo) = listener.onDevicesFailed(info)
        })
    }

    /**
     * Sends [device]'s push notification setting (and, when [includeDetailedStatus], whether its
     * notifications show their details) to the organization.
     */
    @JvmStatic
    fun updateDevice(device: Device, includeDetailedStatus: Boolean, listener: AccountSettingsListener?) {
        send("Devices/UpdateDevice", deviceRequest("UpdateDeviceRequest", device, includeDetailedStatus), object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                if (ObjectXmlParser.readValue(result, "Status") == SUCCESS) listener?.onSuccess() else listener?.onFailure()
            }

            override fun onPhonebookError(info: ErrorInfo) {
                listener?.onError(info)
            }
        })
    }

    /**
     * Registers this device for push notifications: takes the app's messaging token and sends it
     * with the device's settings to the organization. The outcome is broadcast locally (registration
     * complete, with a success flag); [onFailure] runs instead when no token can be had.
     */
    @JvmStatic
    fun registerDevice(context: Context, includeDetailedStatus: Boolean, onFailure: () -> Unit) {
        val appContext = context.applicationContext
        val tokenTask = try {
            FirebaseMessaging.getInstance().token
        } catch (e: IllegalStateException) {
            onFailure()
            return
        }
        tokenTask.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            if (token.isNullOrEmpty()) {
                onFailure()
                return@addOnCompleteListener
            }
            val device = CurrentDeviceStore.getCurrentDevice()
            device.registrationId = token
            send("Devices/RegisterDevice", deviceRequest("RegisterDeviceRequest", device, includeDetailedStatus), object : ResultCallback<String> {
                override fun onSuccess(result: String) = broadcastRegistration(appContext, ObjectXmlParser.readValue(result, "Status") == SUCCESS)

                override fun onPhonebookError(info: ErrorInfo) = broadcastRegistration(appContext, false)
            })
        }
    }

    private fun broadcastRegistration(context: Context, succeeded: Boolean) {
        BroadcastManager.sendLocalBroadcast(
            context,
            Intent(ACTION_REGISTRATION_COMPLETE).putExtra(EXTRA_REGISTRATION_RESULT, succeeded)
        )
    }

    private fun deviceRequest(name: String, device: Device, includeDetailedStatus: Boolean): String {
        val fields = mutableListOf(
            "DeviceId" to device.deviceId,
            "Name" to device.name,
            "Model" to device.model,
            "Uuid" to (device.uuid ?: ""),
            "RegistrationId" to (device.registrationId ?: ""),
            "PushNotificationStatus" to device.pnStatus.name
        )
        if (includeDetailedStatus) {
            fields += "DetailedPushNotificationStatus" to device.detailedPnStatus.name
        }
        val namespace = CustomAsyncTask.Namespace.MyChart_2014_Service.uri
        return "<$name xmlns=\"$namespace\">" +
            fields.joinToString("") { (tag, value) -> "<$tag>${TextUtils.htmlEncode(value)}</$tag>" } +
            "</$name>"
    }

    private fun send(requestName: String, body: String, callback: ResultCallback<String>) {
        val task = CustomAsyncTask(callback)
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service)
        task.sendRequest(requestName, body, WPUser.getCurrentUser()?.getToken(TokenType.OAuth2))
    }
}
