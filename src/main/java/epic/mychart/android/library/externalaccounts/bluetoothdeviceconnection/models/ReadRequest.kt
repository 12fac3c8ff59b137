package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import android.bluetooth.BluetoothDevice
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothCharacteristicType

/**
 * Reads the value of one characteristic of a device.
 */
data class ReadRequest(
    override val device: BluetoothDevice,
    val characteristicType: BluetoothCharacteristicType
) : DeviceRequest()
