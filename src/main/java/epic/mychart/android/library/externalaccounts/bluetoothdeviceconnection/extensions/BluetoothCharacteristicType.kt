/*
 * Maps Bluetooth GATT characteristics to enum entries by their short UUID and groups them under
 * the service each belongs to. A lookup takes a BluetoothGattCharacteristic, shortens its UUID
 * with getShortUuid and matches the result against each entry's uuid, falling back to UNKNOWN.
 * getServiceType and BluetoothServiceType.getCharacteristicTypes hold the same grouping in both
 * directions, so adding an entry means updating both. getUUID goes the other way and widens the
 * short code with toFullUuid.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

/**
 * Bluetooth characteristics, identified by their short UUID.
 *
 */
enum class BluetoothCharacteristicType(val uuid: String) {
    LIVE_HEALTH_OBSERVATIONS("2B8B"),
    GHS_CONTROL_POINT("2BF4"),
    SECURITY_LEVELS("2BF5"),

    SYSTEM_ID("2A23"),
    MODEL_NUMBER("2A24"),
    SERIAL_NUMBER("2A25"),
    MANUFACTURER_NAME("2A29"),
    MEDICAL_UDI("2BFF"),

    FIRST_NAME("2A8A"),
    LAST_NAME("2A90"),
    DATABASE_CHANGE_INCREMENT("2A99"),
    USER_INDEX("2A9A"),
    USER_CONTROL_POINT("2A9F"),

    RC_FEATURE("2B1D"),
    RC_SETTINGS("2B1E"),
    RC_CONTROL_POINT("2B1F"),

    CURRENT_ELAPSED_TIME("2BF2"),

    UNKNOWN("");

    /**
     * @return The service this characteristic belongs to.
     */
    fun getServiceType(): BluetoothServiceType {
        // The when has no else branch, so a newly added entry will not compile until it is given a
        // service here.
        return when(this) {
            LIVE_HEALTH_OBSERVATIONS,
            GHS_CONTROL_POINT,
            SECURITY_LEVELS -> BluetoothServiceType.GENERIC_HEALTH_SENSOR
            SYSTEM_ID,
            MODEL_NUMBER,
            SERIAL_NUMBER,
            MANUFACTURER_NAME,
            MEDICAL_UDI -> BluetoothServiceType.DEVICE_INFORMATION
            FIRST_NAME,
            LAST_NAME,
            DATABASE_CHANGE_INCREMENT,
            USER_INDEX,
            USER_CONTROL_POINT -> BluetoothServiceType.USER_DATA
            RC_FEATURE,
            RC_SETTINGS,
            RC_CONTROL_POINT -> BluetoothServiceType.RECONNECTION_CONFIGURATION
            CURRENT_ELAPSED_TIME -> BluetoothServiceType.ELAPSED_TIME
            UNKNOWN -> BluetoothServiceType.UNKNOWN
        }
    }

    companion object {
        fun fromUuidString(uuid: String): BluetoothCharacteristicType {
            // The match ignores case, so "2b8b" and "2B8B" both give LIVE_HEALTH_OBSERVATIONS; the
            // first entry in declaration order wins, and any unmatched string yields UNKNOWN
            // instead of null.
            return entries.firstOrNull { it.uuid.equals(uuid, true) } ?: UNKNOWN
        }

        fun fromUUID(uuid: UUID): BluetoothCharacteristicType {
            return fromUuidString(uuid.getShortUuid())
        }

        fun fromCharacteristic(char: BluetoothGattCharacteristic): BluetoothCharacteristicType {
            return fromUUID(char.uuid)
        }
    }

    /**
     * @return Whether the characteristic's value is encrypted.
     */
    fun hasEncryptedValue(): Boolean {
        // Only SYSTEM_ID, SERIAL_NUMBER and MEDICAL_UDI return true; every other entry, UNKNOWN
        // included, takes the else branch.
        return when(this) {
            SYSTEM_ID,
            SERIAL_NUMBER,
            MEDICAL_UDI -> true
            else -> false
        }
    }
    /**
     * @return The full UUID of the characteristic.
     */
    fun getUUID(): UUID {
        // UUID.fromString throws IllegalArgumentException if the string produced by toFullUuid is
        // not in UUID form.
        return UUID.fromString(uuid.toFullUuid())
    }

    /**
     * @return The short UUID for [UNKNOWN], else the name.
     */
    override fun toString(): String {
        return when(this) {
            // UNKNOWN prints its uuid field, while every other entry prints its enum name.
            UNKNOWN -> uuid
            else -> name
        }
    }

}
