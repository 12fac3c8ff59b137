/*
 * Models a Bluetooth Low Energy health device linked to an account, built either with no arguments
 * or through the secondary constructor, which fills its fields and marks the platform as Bluetooth
 * Low Energy. Its specialization codes are split into one main specialization and a list of
 * subspecializations. The manufacturer and model setters keep the inherited info text in step with
 * both values. Two devices are equal by id, with linkedUserIndex compared only when both sides
 * have one.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.DeviceCode
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.DeviceSpecialization
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.DeviceSubSpecialization
import epic.mychart.android.library.externalaccounts.shared.models.LinkedDevice
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.AppContextHolder

internal class HealthDevice() : LinkedDevice() {
    constructor(
        id: String,
        name: String,
        manufacturerName: String = "",
        modelNumber: String = "",
        linkedUserIndex: Int? = null,
        specializations: List<DeviceCode>? = null,
        encryptedId: String? = null,
        address: String? = null,
        pairedClientId: String = AppContextHolder.getClientId()
    ) : this() {
        this.id = id
        this.name = name
        setPlatform(FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY)
        // Manufacturer is set before model, and each setter rebuilds info from both fields, so
        // "Maker" then "M100" leaves info as "Maker M100".
        this.manufacturerName = manufacturerName
        this.modelNumber = modelNumber
        this.linkedUserIndex = linkedUserIndex

        // A null list leaves both specialization fields null; an empty list sets specialization to
        // null and subSpecializations to an empty list.
        specializations?.let { setSpecializations(it) }
        this.encryptedId = encryptedId
        this.address = address
        this.pairedClientId = pairedClientId
    }

    fun setSpecializations(specializations: List<DeviceCode>) {
        // Only the first DeviceSpecialization in the list is kept and any later ones are dropped,
        // while every DeviceSubSpecialization is kept in list order.
        specialization = specializations.firstOrNull { it is DeviceSpecialization } as? DeviceSpecialization
        subSpecializations = specializations.filterIsInstance<DeviceSubSpecialization>()
    }

    @SerializedName("Specialization")
    var specialization: DeviceSpecialization? = null
        private set

    @SerializedName("SubSpecializations")
    var subSpecializations: List<DeviceSubSpecialization>? = null
        private set
    
    @SerializedName("ManufacturerName")
    var manufacturerName: String = ""
        set(value) {
            field = value
            info = "$value $modelNumber"
        }

    @SerializedName("ModelNumber")
    var modelNumber: String = ""
        set(value) {
            field = value
            info = "$manufacturerName $value"
        }

    @SerializedName("LinkedUserIndex")
    var linkedUserIndex: Int? = null

    @SerializedName("EncryptedId")
    var encryptedId: String? = null

    @SerializedName("Address")
    var address: String? = null

    /**
     * The name the device gave in its session (its advertised name). It is not part of hashCode, so
     * naming a linked device in a later session leaves it where the linked organization's set keeps it.
     */
    @SerializedName("DeviceName")
    var deviceName: String = ""

    override fun equals(other: Any?): Boolean {
        if (other !is HealthDevice) {
            return false
        }

        if (other.id != this.id) {
            return false
        }

        // The index check applies only when both sides have an index: id "a" with index 1 equals
        // id "a" with a null index, but not id "a" with index 2.
        if (other.linkedUserIndex != null && this.linkedUserIndex != null && other.linkedUserIndex != this.linkedUserIndex) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Only id is hashed, since equals matches devices by id alone when either index is null.
        return id.hashCode()
    }

    override fun toString(): String {
        // Serializes the whole object with Gson under its SerializedName keys, so the text shows
        // the stored field values as JSON.
        return Gson().toJson(this)
    }

    companion object
}
