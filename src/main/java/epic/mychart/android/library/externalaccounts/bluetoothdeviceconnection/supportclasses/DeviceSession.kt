package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthDevice

/**
 * The GATT connection of a device and what is known about it so far.
 */
internal class DeviceSession(
    val device: BluetoothDevice,
    val gatt: BluetoothGatt?,
    var healthDevice: HealthDevice?
)
