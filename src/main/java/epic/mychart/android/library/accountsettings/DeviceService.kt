/*
 * Device requests go out through CustomAsyncTask in the MyChart_2014_Service namespace, and each
 * reply is turned into listener calls. Both calls read the reply's Status and treat anything other
 * than the exact text SUCCESS as a failure. Which listener method runs tells a server refusal
 * apart from a request that failed before any answer came. Each call makes its own task, and the
 * object keeps nothing between calls.
 */
package epic.mychart.android.library.accountsettings

import android.text.TextUtils
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.utilities.CustomAsyncTask
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.ResultCallback
import com.brivitra.patientengagement.core.webservice.annotation.TokenType

/**
 * The organization's web services for the devices signed in to the patient's account.
 */
object DeviceService {
    /**
     * Compared with ==, so "Success" or " SUCCESS" does not match.
     */
    private const val SUCCESS = "SUCCESS"

    interface GetDevicesListener {
        fun onGetDevicesSucceeded(data: DeviceListData<Device>)

        fun onGetDevicesFailed(info: ErrorInfo)
    }

    interface RemoveDeviceListener {
        fun onDeviceRemoved()

        /** The server refused to remove the device. */
        fun onDeviceRemovalFailed(errorInfo: ErrorInfo?)

        /** The server could not be reached. */
        fun onRequestFailed()
    }

    /** Loads the account's devices; a reply whose Status is not SUCCESS counts as failed. */
    @JvmStatic
    fun getDevices(listener: GetDevicesListener) {
        val task = CustomAsyncTask(object : ResultCallback<DeviceListData<Device>> {
            override fun onSuccess(result: DeviceListData<Device>) {
                // Status is taken from the list result's metadata map, and a missing key gives
                // null, which fails the check. For example, Status "FAILED" reaches
                // onGetDevicesFailed with a blank ErrorInfo, which holds no reason from the
                // server.
                if (result.metadata["Status"] == SUCCESS) {
                    listener.onGetDevicesSucceeded(result)
                } else {
                    listener.onGetDevicesFailed(ErrorInfo())
                }
            }

            override fun onPhonebookError(info: ErrorInfo) {
                // Here, unlike the status failure above, the task's own ErrorInfo is passed on.
                listener.onGetDevicesFailed(info)
            }
        })
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service)
        task.sendListRequest("Devices", null, Device::class.java, "Device")
    }

    /** Signs the device with [deviceId] and [deviceKey] out of the account. */
    @JvmStatic
    fun removeDevice(deviceId: String, deviceKey: String?, listener: RemoveDeviceListener) {
        val task = CustomAsyncTask(object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                if (ObjectXmlParser.readValue(result, "Status") == SUCCESS) {
                    listener.onDeviceRemoved()
                } else {
                    // A refusal passes null, so implementations of onDeviceRemovalFailed must
                    // accept a null ErrorInfo.
                    listener.onDeviceRemovalFailed(null)
                }
            }

            override fun onPhonebookError(info: ErrorInfo) {
                // The task's ErrorInfo is dropped here; the listener learns only that the request
                // failed.
                listener.onRequestFailed()
            }
        })
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service)
        val namespace = CustomAsyncTask.Namespace.MyChart_2014_Service.uri
        // Both values are HTML-encoded before they go into the XML, so a key containing & is sent
        // as &amp;. A null deviceKey is sent as an empty DeviceKey element.
        val body = "<RemoveDeviceRequest xmlns=\"$namespace\"><DeviceId>${TextUtils.htmlEncode(deviceId)}</DeviceId>" +
            "<DeviceKey>${TextUtils.htmlEncode(deviceKey ?: "")}</DeviceKey></RemoveDeviceRequest>"
        // The token is taken from the current user; with no signed-in user, null is passed.
        task.sendRequest("Devices/RemoveDevice", body, WPUser.getCurrentUser()?.getToken(TokenType.OAuth2))
    }
}
