/*
 * Describes one characteristic write queued for a device. equals, hashCode and toString are
 * written out by hand so that the ByteArray payload is compared, hashed and printed by its bytes.
 * A data class would compare arrays by identity instead.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import android.bluetooth.BluetoothDevice
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothCharacteristicType

/**
 * Writes a value to one characteristic of a device with the given write type.
 */
class WriteRequest(
    override val device: BluetoothDevice,
    val characteristicType: BluetoothCharacteristicType,
    val writeType: Int,
    val value: ByteArray
) : DeviceRequest() {
    override fun toString(): String {
        return "WriteRequest(device=$device, characteristicType=$characteristicType, writeType=$writeType, value=${value.contentToString()})"
    }

    /**
     * Two requests are equal only when all four fields match, with the payloads compared byte by
     * byte. This keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WriteRequest) return false
        return device == other.device && characteristicType == other.characteristicType &&
                writeType == other.writeType && value.contentEquals(other.value)
    }

    /**
     * Uses the usual 31-multiplier fold, but hashes the payload's contents so that equal arrays
     * give equal hashes.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + characteristicType.hashCode()
        result = 31 * result + writeType
        result = 31 * result + value.contentHashCode()
        return result
    }
}
