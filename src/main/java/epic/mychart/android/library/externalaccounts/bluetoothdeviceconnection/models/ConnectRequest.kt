/*
 * Holds a DeviceRequest to connect to one Bluetooth device using a given Context, with value
 * equality over both of its fields.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import android.bluetooth.BluetoothDevice
import android.content.Context

class ConnectRequest(
    override val device: BluetoothDevice,
    val context: Context
) : DeviceRequest() {
    override fun toString(): String {
        return "Connect(device=$device, context=$context)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectRequest) return false

        if (device != other.device) return false
        if (context != other.context) return false

        return true
    }

    /**
     * Combines device and context with the usual 31 multiplier, the same two fields equals
     * compares, so equal requests always hash alike.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + context.hashCode()
        return result
    }
}
