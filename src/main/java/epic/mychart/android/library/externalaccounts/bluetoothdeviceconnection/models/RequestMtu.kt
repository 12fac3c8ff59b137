/*
 * An MTU request that names only the target Bluetooth device and carries no size; two requests are
 * equal exactly when their devices are equal.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import android.bluetooth.BluetoothDevice

class RequestMtu(
    override val device: BluetoothDevice
) : DeviceRequest() {
    companion object {}

    override fun toString(): String {
        return "RequestMTU(device=$device)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestMtu) return false

        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }
}
