/*
 * Lists the Bluetooth services the connection code works with, each tied to a short UUID and to
 * the characteristics it contains. getCharacteristicTypes mirrors
 * BluetoothCharacteristicType.getServiceType: each list holds exactly the entries that map back to
 * that service, so the two must change together. getUUID and getParcelUuid both widen the short
 * code with toFullUuid, returning the same value as a UUID or as the ParcelUuid that Android
 * Bluetooth APIs take. decimalValue reads the short code through hexToDecimal.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions

import android.os.ParcelUuid
import com.brivitra.patientengagement.core.extensions.hexToDecimal
import java.util.UUID

/**
 * Bluetooth services, identified by their short UUID.
 *
 */
enum class BluetoothServiceType(val uuid: String) {
    GENERIC_HEALTH_SENSOR("1840"),
    DEVICE_INFORMATION("180A"),
    USER_DATA("181C"),
    RECONNECTION_CONFIGURATION("1829"),
    ELAPSED_TIME("183F"),

    UNKNOWN("")
    ;

    /**
     * @return The integer value of the hexadecimal service UUID.
     */
    fun decimalValue(): Int {
        // hexToDecimal returns a nullable Int, and a null result becomes 0, so callers never
        // receive null.
        return uuid.hexToDecimal() ?: 0
    }

    /**
     * @return The characteristics that belong to this service.
     */
    fun getCharacteristicTypes(): List<BluetoothCharacteristicType> {
        // The when has no else branch, so a new service must be given a list here; each list keeps
        // the characteristics in their declaration order, and UNKNOWN gets an empty list.
        return when(this) {
            GENERIC_HEALTH_SENSOR -> listOf(
                BluetoothCharacteristicType.LIVE_HEALTH_OBSERVATIONS,
                BluetoothCharacteristicType.GHS_CONTROL_POINT,
                BluetoothCharacteristicType.SECURITY_LEVELS,
            )
            DEVICE_INFORMATION -> listOf(
                BluetoothCharacteristicType.SYSTEM_ID,
                BluetoothCharacteristicType.MODEL_NUMBER,
                BluetoothCharacteristicType.SERIAL_NUMBER,
                BluetoothCharacteristicType.MANUFACTURER_NAME,
                BluetoothCharacteristicType.MEDICAL_UDI,
            )
            USER_DATA -> listOf(
                BluetoothCharacteristicType.FIRST_NAME,
                BluetoothCharacteristicType.LAST_NAME,
                BluetoothCharacteristicType.DATABASE_CHANGE_INCREMENT,
                BluetoothCharacteristicType.USER_INDEX,
                BluetoothCharacteristicType.USER_CONTROL_POINT
            )
            RECONNECTION_CONFIGURATION -> listOf(
                BluetoothCharacteristicType.RC_FEATURE,
                BluetoothCharacteristicType.RC_SETTINGS,
                BluetoothCharacteristicType.RC_CONTROL_POINT
            )
            ELAPSED_TIME -> listOf(
                BluetoothCharacteristicType.CURRENT_ELAPSED_TIME
            )
            UNKNOWN -> listOf()
        }
    }

    /**
     * @return The full UUID of the service as a [ParcelUuid].
     */
    fun getParcelUuid(): ParcelUuid {
        // ParcelUuid.fromString parses the string with UUID.fromString, so a malformed value from
        // toFullUuid throws here just as it does in getUUID.
        return ParcelUuid.fromString(uuid.toFullUuid())
    }

    /**
     * @return The full UUID of the service.
     */
    fun getUUID(): UUID {
        return UUID.fromString(uuid.toFullUuid())
    }

    /**
     * An empty companion object lets code elsewhere declare extension functions that are called as
     * BluetoothServiceType.name(...).
     */
    companion object
}
