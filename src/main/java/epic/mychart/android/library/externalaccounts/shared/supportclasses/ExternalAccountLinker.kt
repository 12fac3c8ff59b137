package epic.mychart.android.library.externalaccounts.shared.supportclasses

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthDevice
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses.BluetoothDeviceManager
import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingsSyncResult
import epic.mychart.android.library.externalaccounts.shared.interfaces.ActionCallback
import epic.mychart.android.library.externalaccounts.shared.interfaces.ExternalAccountListener
import epic.mychart.android.library.externalaccounts.shared.interfaces.FlowsheetSyncCallback
import epic.mychart.android.library.externalaccounts.shared.interfaces.LinkCallback
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.externalaccounts.shared.models.LinkedDevice
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap
import epic.mychart.android.library.externalaccounts.shared.models.NewFlowsheetReading
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.CustomAsyncTask
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.ResultCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Links the patient's account at the organization to outside sources of health readings and
 * devices, and sends their readings to the organization.
 *
 * Account requests go to the organization's XML web services; a reply reports "SUCCESS" in its
 * Status element. Readings are posted as JSON to the linked organization's data sync address.
 */
object ExternalAccountLinker {
    private const val SUCCESS = "SUCCESS"

    private val syncExecutor = Executors.newSingleThreadExecutor()

    /**
     * Loads the patient's link to [source] ([linkedId] names an existing link, "" asks the server
     * for the patient's link). The link is kept in [ExternalAccountManager] (removed when the
     * server has none); a Bluetooth link also brings the linked organization map.
     */
    @JvmStatic
    fun linkAccount(linkedId: String, source: FlowsheetReadingExternalSource, listener: ExternalAccountListener?) {
        val body = request("GetExternalAccount", "LinkedId" to linkedId, "Source" to source.string)
        send("ExternalAccounts/GetExternalAccount", body, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                if (!isSuccess(result)) {
                    listener?.onError(null)
                    return
                }
                val info = ObjectXmlParser.parseObject(result, "ExternalAccountInfo", ExternalAccountInfo::class.java)
                ExternalAccountManager.setAccountInfo(source, info)
                if (source == FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY) {
                    storeLinkedOrganization(result)
                }
                listener?.onLoaded()
            }

            override fun onPhonebookError(info: ErrorInfo) {
                listener?.onError(info)
            }
        })
    }

    /**
     * Applies a change the organization made to a device's link (the Bluetooth device
     * disconnection link): the device with [deviceId] (its encrypted id when [isEncrypted]) is no
     * longer linked, so it leaves the linked organization map and is disconnected.
     */
    @JvmStatic
    fun link(context: Context, deviceId: String, isEncrypted: Boolean, source: FlowsheetReadingExternalSource) {
        if (source != FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY) return
        val map = LinkedOrganizationStorage.getMap() ?: return
        val device = map.findDevice(deviceId, isEncrypted) as? HealthDevice ?: return
        map.healthDevices.remove(device)
        LinkedOrganizationStorage.storeMap()
        device.address?.let { BluetoothDeviceManager.disconnect(it) }
    }

    /**
     * Links a Bluetooth device to the patient's account. On success the device joins the linked
     * organization map of the organization and patient in use, and [callback] gets the id of the
     * new link.
     */
    @JvmStatic
    internal fun linkDevice(context: Context, device: HealthDevice, callback: LinkCallback) {
        val body = request(
            "LinkDevice",
            "DeviceId" to device.id,
            "Name" to device.name,
            "Info" to (device.info ?: ""),
            "Platform" to device.getPlatform().string,
            "PairedClientId" to (device.pairedClientId ?: "")
        )
        send("ExternalAccounts/LinkDevice", body, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                val linkId = ObjectXmlParser.readValue(result, "LinkId")
                if (!isSuccess(result) || linkId == null) {
                    callback.onError(null)
                    return
                }
                LinkedOrganizationStorage.getMapForCurrentOrgAndPatient()?.let { map ->
                    map.healthDevices.add(device)
                    LinkedOrganizationStorage.storeMap()
                }
                callback.onSucceeded(linkId)
            }

            override fun onPhonebookError(info: ErrorInfo) {
                callback.onError(info)
            }
        })
    }

    /**
     * Links the patient's account to [source] on this device. On success [callback] gets the id
     * of the new link.
     */
    @JvmStatic
    fun createLink(context: Context, source: FlowsheetReadingExternalSource, callback: LinkCallback) {
        val body = request("CreateExternalAccountLink", "Source" to source.string, "DeviceId" to AppContextHolder.getDeviceId())
        send("ExternalAccounts/CreateExternalAccountLink", body, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                val linkId = ObjectXmlParser.readValue(result, "LinkId")
                if (!isSuccess(result) || linkId.isNullOrEmpty()) {
                    callback.onError(null)
                    return
                }
                callback.onSucceeded(linkId)
            }

            override fun onPhonebookError(info: ErrorInfo) {
                callback.onError(info)
            }
        })
    }

    /** Unlinks [device] (linked on another device) from the patient's account. */
    @JvmStatic
    fun removeLinkedDevice(context: Context, device: LinkedDevice, callback: ActionCallback?) {
        val body = request("RemoveLinkedDevice", "DeviceId" to device.id)
        send("ExternalAccounts/RemoveLinkedDevice", body, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                if (isSuccess(result)) callback?.onSucceeded() else callback?.onError(null)
            }

            override fun onPhonebookError(info: ErrorInfo) {
                callback?.onError(info)
            }
        })
    }

    /**
     * Removes the patient's link to [source]. The link is dropped from [ExternalAccountManager];
     * removing the Bluetooth link forgets the linked organization map of this patient.
     */
    @JvmStatic
    fun unlink(context: Context, source: FlowsheetReadingExternalSource, callback: ActionCallback?) {
        val body = request("RemoveExternalAccount", "Source" to source.string)
        send("ExternalAccounts/RemoveExternalAccount", body, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                if (!isSuccess(result)) {
                    callback?.onError(null)
                    return
                }
                ExternalAccountManager.setAccountInfo(source, null)
                if (source == FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY &&
                    LinkedOrganizationStorage.getMapForCurrentOrgAndPatient() != null) {
                    LinkedOrganizationStorage.setMap(null)
                }
                callback?.onSucceeded()
            }

            override fun onPhonebookError(info: ErrorInfo) {
                callback?.onError(info)
            }
        })
    }

    /**
     * Sends [readings] (keyed by flowsheet row, the reading data type) taken by device [deviceId]
     * to organization [orgId] for patient [patientAccountId]. [callback] gets, on the main thread,
     * the outcome for each row sent; no readings give an empty map.
     */
    @JvmStatic
    fun syncFlowsheetReadings(
        orgId: String,
        patientAccountId: String,
        readings: Map<Int, List<NewFlowsheetReading>>,
        deviceId: String,
        isUserInitiated: Boolean,
        source: FlowsheetReadingExternalSource,
        callback: FlowsheetSyncCallback
    ) {
        val mainThread = Handler(Looper.getMainLooper())
        val rows = readings.filterValues { it.isNotEmpty() }.mapValues { it.value.toList() }
        if (rows.isEmpty()) {
            mainThread.post { callback.onSyncCompleted(emptyMap()) }
            return
        }
        val url = LinkedOrganizationStorage.getMap()?.takeIf { it.matchesOrgId(orgId) }?.dataSyncUrl
        val json = Gson().toJson(
            mapOf(
                "OrgId" to orgId,
                "PatientAccountId" to patientAccountId,
                "DeviceId" to deviceId,
                "IsUserInitiated" to isUserInitiated,
                "Source" to source.string,
                "Readings" to rows
            )
        )
        syncExecutor.execute {
            val results = if (url.isNullOrEmpty()) {
                rows.keys.associateWith { FlowsheetReadingsSyncResult.FAILURE }
            } else {
                postReadings(url, json, rows.keys)
            }
            mainThread.post { callback.onSyncCompleted(results) }
        }
    }

    /**
     * Sends [readings] (keyed by flowsheet row) read from [source] for link [linkedId] to the
     * organization's web services at [serverUrl]. [callback] gets, on the main thread, the outcome
     * for each row sent; no readings give an empty map.
     */
    @JvmStatic
    fun uploadReadings(
        serverUrl: String,
        linkedId: String,
        readings: Map<Int, List<NewFlowsheetReading>>,
        isUserInitiated: Boolean,
        source: FlowsheetReadingExternalSource,
        callback: FlowsheetSyncCallback
    ) {
        val mainThread = Handler(Looper.getMainLooper())
        val rows = readings.filterValues { it.isNotEmpty() }.mapValues { it.value.toList() }
        if (rows.isEmpty()) {
            mainThread.post { callback.onSyncCompleted(emptyMap()) }
            return
        }
        val json = Gson().toJson(
            mapOf(
                "LinkedId" to linkedId,
                "IsUserInitiated" to isUserInitiated,
                "Source" to source.string,
                "Readings" to rows
            )
        )
        syncExecutor.execute {
            val results = postReadings(serverUrl.trimEnd('/') + "/ExternalAccounts/SyncReadings", json, rows.keys)
            mainThread.post { callback.onSyncCompleted(results) }
        }
    }

    private fun postReadings(url: String, json: String, rows: Set<Int>): Map<Int, FlowsheetReadingsSyncResult> {
        val builder = Request.Builder().url(url).post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
        sessionToken()?.let { builder.header("Authorization", "Bearer $it") }
        return try {
            OkHttpClientSingleton.getClient().newCall(builder.build()).execute().use { response ->
                when {
                    response.isSuccessful -> readSyncResults(response.body?.string(), rows)
                    response.code == 400 -> rows.associateWith { FlowsheetReadingsSyncResult.INVALID_DATA }
                    else -> rows.associateWith { FlowsheetReadingsSyncResult.FAILURE }
                }
            }
        } catch (e: IOException) {
            rows.associateWith { FlowsheetReadingsSyncResult.TIMEOUT }
        } catch (e: IllegalArgumentException) {
            rows.associateWith { FlowsheetReadingsSyncResult.FAILURE }
        }
    }

    /**
     * Reads {"Results": {"<row>": "<result name>"}}; a row the reply leaves out, or names with an
     * unknown result, counts as FAILURE.
     */
    private fun readSyncResults(body: String?, rows: Set<Int>): Map<Int, FlowsheetReadingsSyncResult> {
        val results = try {
            Gson().fromJson(body, JsonObject::class.java)?.getAsJsonObject("Results")
        } catch (e: JsonParseException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        return rows.associateWith { row ->
            val name = results?.get(row.toString())?.takeIf { it.isJsonPrimitive }?.asString
            FlowsheetReadingsSyncResult.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: FlowsheetReadingsSyncResult.FAILURE
        }
    }

    /** Keeps the linked organization map the reply carries (its JSON, in a LinkedOrganization element). */
    private fun storeLinkedOrganization(reply: String) {
        ObjectXmlParser.readValue(reply, "LinkedOrganization")
            ?.let { LinkedOrganizationMap.fromJson(it) }
            ?.let { LinkedOrganizationStorage.setMap(it) }
    }

    private fun isSuccess(reply: String?): Boolean = SUCCESS == ObjectXmlParser.readValue(reply, "Status")

    private fun sessionToken(): String? =
        WPUser.getCurrentUser()?.getToken(TokenType.OAuth2)?.takeIf { it.isNotEmpty() }

    private fun send(requestName: String, body: String, callback: ResultCallback<String>) {
        val task = CustomAsyncTask(callback)
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service)
        task.sendRequest(requestName, body, sessionToken())
    }

    /** Builds the XML body of a request: one element per value, text escaped. */
    private fun request(name: String, vararg values: Pair<String, String>): String {
        val namespace = CustomAsyncTask.Namespace.MyChart_2014_Service.uri
        val fields = values.joinToString("") { (tag, value) -> "<$tag>${TextUtils.htmlEncode(value)}</$tag>" }
        return "<${name}Request xmlns=\"$namespace\">$fields</${name}Request>"
    }
}
