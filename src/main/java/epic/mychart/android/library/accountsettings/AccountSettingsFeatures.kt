package epic.mychart.android.library.accountsettings

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2016
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2017
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2022
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2023
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.google.firebase.messaging.FirebaseMessaging
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.CustomAsyncTask
import epic.mychart.android.library.utilities.LocationUtil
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

    /** Told the organization's raw answer to adding this device for secondary login, or why it failed. */
    interface AddDeviceCallback {
        fun onAddDeviceResponse(response: String)

        fun onErrorInfo(errorInfo: ErrorInfo)
    }

    /** Told the patient's preferences, or why they could not be loaded. */
    interface PreferencesListener {
        fun onPreferencesLoaded(response: GetPatientPreferencesResponse)

        fun onPreferencesError(errorInfo: ErrorInfo)
    }

    /** @return True when the organization lets the signed-in user load their preferences. */
    @JvmStatic
    fun isPatientPreferencesEnabled(): Boolean = WPUser.isFeatureAvailable(EpicServicesAvailable2016.GET_PREFERENCES)

    /** @return True when the organization lets the signed-in user edit their preferences. */
    @JvmStatic
    fun isPreferencesFeatureEnabled(): Boolean = WPUser.isFeatureAvailable(EpicServicesAvailable2016.PREFERENCES_EDIT)

    /** @return True when the user can edit the contact information notifications go to. */
    @JvmStatic
    fun isContactInformationEnabled(): Boolean = isPreferencesFeatureEnabled()

    /** @return True when the organization offers communication preferences. */
    @JvmStatic
    fun isCommunicationPreferencesAvailable(): Boolean =
        WPUser.isFeatureAvailable(EpicServicesAvailable2022.MO_COMMUNICATION_PREFERENCES)

    /** @return True when the user can change their password. */
    @JvmStatic
    fun isPasswordResetAvailable(): Boolean = WPUser.isFeatureAvailable(EpicServicesAvailable2017.PASSWORD_SERVICES)

    /** @return True when the organization can send push notifications that show their details. */
    @JvmStatic
    fun isDetailedPushNotificationsEnabled(): Boolean =
        arePushNotificationsAvailable() && WPUser.isFeatureAvailable(EpicServicesAvailable2023.DETAILED_PUSH_NOTIFICATIONS)

    /** Loads the signed-in patient's preferences; without a signed-in user it reports an error. */
    @JvmStatic
    fun fetchPatientPreferences(listener: PreferencesListener) {
        val userContext = WPUser.getUserContext() ?: return listener.onPreferencesError(ErrorInfo())
        AccountSettingsWebServiceApi.getInstance().getPatientPreferences(userContext)
            .setCompleteListener { response ->
                if (response != null) listener.onPreferencesLoaded(response) else listener.onPreferencesError(ErrorInfo())
            }
            .setErrorListener { listener.onPreferencesError(ErrorInfo(it)) }
            .run()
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

    /**
     * Adds the device [deviceId] to [username]'s account for passcode or biometric login (an empty
     * [password] when the user is signed in). [callback] gets the server's AddDeviceResponse XML.
     */
    @JvmStatic
    fun addDevice(username: String?, password: String, deviceId: String, callback: AddDeviceCallback) {
        val device = CurrentDeviceStore.getCurrentDevice()
        val fields = listOf(
            "Username" to (username ?: ""),
            "Password" to password,
            "DeviceId" to deviceId,
            "Name" to device.name,
            "Model" to device.model
        )
        val namespace = CustomAsyncTask.Namespace.MyChart_2014_Service.uri
        val body = "<AddDeviceRequest xmlns=\"$namespace\">" +
            fields.joinToString("") { (tag, value) -> "<$tag>${TextUtils.htmlEncode(value)}</$tag>" } +
            "</AddDeviceRequest>"
        send("Devices/AddDevice", body, object : ResultCallback<String> {
            override fun onSuccess(result: String) = callback.onAddDeviceResponse(result)

            override fun onPhonebookError(info: ErrorInfo) = callback.onErrorInfo(info)
        })
    }

    /**
     * Turns appointment arrival on or off on this device and sends this device's record to the
     * organization, which tells [listener] how the update ended.
     */
    @JvmStatic
    fun setAppointmentArrivalEnabled(context: Context?, enabled: Boolean, listener: AccountSettingsListener?) {
        LocationUtil.setArrivalEnabled(enabled)
        context?.let { AppointmentArrivalMonitoringManager.updateMonitoring(it) }
        updateDevice(CurrentDeviceStore.getCurrentDevice(), false, listener)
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
