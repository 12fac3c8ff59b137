package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import android.bluetooth.BluetoothDevice

/**
 * Closes the GATT connection of a device.
 */
data class DisconnectRequest(override val device: BluetoothDevice) : DeviceRequest()
