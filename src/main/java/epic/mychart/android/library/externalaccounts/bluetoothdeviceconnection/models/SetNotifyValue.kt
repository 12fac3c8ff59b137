/*
 * Carries notification descriptor bytes for one characteristic type on a device and derives from
 * them whether notifications are enabled. Equality and hashing go by the byte contents, not the
 * array reference.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattDescriptor

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothCharacteristicType

class SetNotifyValue(
    override val device: BluetoothDevice,
    val characteristicType: BluetoothCharacteristicType,
    val bytes: ByteArray
) : DeviceRequest() {
    /**
     * Any bytes other than the exact disable value count as enabled, including an empty array or
     * the indication value.
     */
    val enabled: Boolean = !bytes.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)

    override fun toString(): String {
        return "SetNotifyValue(device=$device, characteristicType=$characteristicType, bytes=${bytes.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetNotifyValue) return false

        if (device != other.device) return false
        if (characteristicType != other.characteristicType) return false
        // contentEquals is used because arrays compare by reference; contentHashCode below keeps
        // hashing consistent with this.
        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + characteristicType.hashCode()
        result = 31 * result + bytes.contentHashCode()
        return result
    }
}
