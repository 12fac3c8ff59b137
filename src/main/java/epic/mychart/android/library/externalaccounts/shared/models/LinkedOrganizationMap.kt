package epic.mychart.android.library.externalaccounts.shared.models

import com.brivitra.patientengagement.core.utilities.StringUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonSyntaxException
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthDevice
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer

/**
 * A model that represents a linked organization with a list of associated health devices.
 * Includes the orgId and configuration information which indicates which rows are enabled for the organization.
 */
internal class LinkedOrganizationMap(
    @SerializedName("OrgId") private val orgId: String,
    @SerializedName("PatientAccountId") val patientAccountId: String,
    @SerializedName("LinkId") val linkId: String,
    @SerializedName("DataSyncUrl") var dataSyncUrl: String,
    @SerializedName("MaxSyncDays") var maxSyncDays: Int,
    @SerializedName("Rows") var rows: List<AllowedRowInformation>,
)  {

    /**
     * Not part of equals or hashCode, so changing it does not change map equality.
     */
    @SerializedName("HasFailedBackgroundSyncOnce") var hasFailedBackgroundSyncOnce: Boolean = false

    // A hash set restricts duplicates through the equals and hashCode overrides of the devices.
    @SerializedName("HealthDevices")
    var healthDevices: HashSet<HealthDevice> = HashSet()
        /**
         * Callers can change the set's contents but cannot replace the set.
         */
        private set

    companion object LinkedOrganizationMapParser {
        /**
         * Creates a LinkedOrganizationMap object from a json string.
         *
         * @param stringValue A valid json string
         *
         * @return A LinkedOrganizationMap from the json parameter or null if deserialization fails
         */
        fun fromJson(stringValue: String): LinkedOrganizationMap? {
            return try {
                // Only JsonSyntaxException becomes null. Any other exception thrown by Gson
                // propagates.
                Gson().fromJson(stringValue, LinkedOrganizationMap::class.java)
            } catch (syntaxException: JsonSyntaxException) {
                null
            }
        }
    }

    /**
     * Retrieves the row value associated with the row type, or null if there is none.
     *
     * @param rowType A row type integer
     */
    fun findRowValue(rowType: Int): String? =  rows.find { it.rowType == rowType }?.rowValue

    /**
     * Checks whether or not the LinkedOrganizationMap has a health device that matches the unwrapped address.
     * @param address The address of the healthDevice
     */
    fun hasDeviceWithAddress(address: String): Boolean {
        // Only the argument is unwrapped, and stored addresses are compared as stored. An address
        // that cannot be unwrapped never matches.
        val unwrappedAddress = StringUtils.unwrap(address) ?: return false
        val match = healthDevices.find{ it.address == unwrappedAddress }
        return match != null
    }

    /**
     * Checks whether or not the LinkedOrganizationMap is for the passed in orgId.
     *
     * @param orgId The orgId
     *
     * @return True if it is for this orgId, false if not
     */
    fun matchesOrgId(orgId: String) : Boolean {
        // Only the argument is reduced to its base org id; the stored orgId must already be a base
        // id to match.
        val baseOrgId = StringUtils.getBaseOrgId(orgId)
        return this.orgId == baseOrgId
    }

    /**
     * Gets the [LinkedDevice] associated with the deviceId, or null if none is found.
     * Matches on the encrypted ID when isEncrypted is true.
     * @return The [HealthDevice] or null
     */
    fun findDevice(deviceId: String, isEncrypted: Boolean): LinkedDevice? {
        // On more than one match, the result depends on HashSet iteration order.
        return healthDevices.firstOrNull {
            if(isEncrypted) {
                it.encryptedId == deviceId
            } else {
                it.id == deviceId
            }
        }
    }

    /**
     * Gets the index associated with the given deviceId.
     *
     * @param deviceId The healthDevice ID
     * @return The index of the deviceId else null
     */
    fun getDeviceIndex(deviceId: String) : Int?{
        // Null if no device has this id or the device is not a HealthDevice.
        return (findDevice(deviceId, false) as? HealthDevice)?.linkedUserIndex
    }

    /**
     * Finds the HealthDevice associated with the unwrapped address or null.
     * @param address The address
     * @return The health device associated with the address or null.
     */
    fun findDeviceByAddress(address: String) : HealthDevice? {
        val unwrappedAddress = StringUtils.unwrap(address) ?: return null
        return healthDevices.firstOrNull {  it.address == unwrappedAddress }
    }

    /**
     * Sets the device index for the device associated at the deviceId
     *
     * @param index The index to set the device to
     * @param deviceId The device id
     */
    fun setDeviceIndex(index: Int, deviceId: String) {
        // The device leaves the set while its index changes.
        (findDevice(deviceId, false) as? HealthDevice)?.let { device ->
            healthDevices.remove(device)
            device.linkedUserIndex = index
            healthDevices.add(device)
        }
    }

    /**
     * The name of the linked organization while it is the organization in use, else "".
     */
    val organizationName: String
        get() = WebServer.currentServer?.takeIf { matchesOrgId(it.orgId) }?.getOrganizationName() ?: ""

    /**
     * Gets the backend orgId associated with the LinkedOrganizationMap
     */
    fun getOrgId2(): String {
        return this.orgId
    }

    /**
     * Determines if the linked organization is the same organization that the app is currently set up for
     */
    fun isCurrentOrg() : Boolean {
        // False when no current server is set.
        return WebServer.currentServer?.let { matchesOrgId(it.orgId) } ?: false
    }

    /**
     * Determines if the linked organization is for the same patient that the app is currently set up for
     */
    fun isCurrentPatient() : Boolean {
        // With no current patient, null is compared to a non-null id, so the result is false.
        return  WPUser.currentPatient?.accountId == patientAccountId
    }

    /**
     * Compares two [LinkedOrganizationMap]s and returns whether they're equal.
     * Compares the orgId, patientAccountId, linkId, dataSyncUrl, maxSyncDays and rows.
     *
     * @return True if the objects are of the same type and have the same compared values; false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if ( other !is LinkedOrganizationMap) {
            return false
        }

        // healthDevices and hasFailedBackgroundSyncOnce are not compared, so maps differing only
        // in devices are equal.
        if (orgId != other.orgId) return false
        if (patientAccountId != other.patientAccountId) return false
        if (linkId != other.linkId) return false
        if (dataSyncUrl != other.dataSyncUrl) return false
        if (maxSyncDays != other.maxSyncDays) return false
        if (rows != other.rows) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, combined with the multiplier 31, so equal maps hash
        // equally.
        var result = orgId.hashCode()
        result = 31 * result + patientAccountId.hashCode()
        result = 31 * result + linkId.hashCode()
        result = 31 * result + dataSyncUrl.hashCode()
        result = 31 * result + maxSyncDays.hashCode()
        result = 31 * result + rows.hashCode()
        return result
    }

    /**
     * serializes the LinkedOrganizationMap object to a json string
     *
     * @return The json string
     */
    override fun toString(): String {
        // Produces the JSON that fromJson reads back.
        return Gson().toJson(this)
    }
}
