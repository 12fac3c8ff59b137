package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import android.bluetooth.BluetoothDevice

/**
 * A request queued for one device; BluetoothDeviceManager runs one request at a time.
 */
abstract class DeviceRequest {
    abstract val device: BluetoothDevice
}
