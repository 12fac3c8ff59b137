package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.interfaces

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * Interface for handling BLE events
 */
interface GattEventListener {
    /**
     * Callback invoked when a device connects
     * @param device The Gatt device that just connected
     */
    fun onDeviceConnected(device: BluetoothDevice) {}

    /**
     * Callback invoked when a device disconnects
     * @param device The Gatt device that just disconnected
     */
    fun onDeviceDisconnected(device: BluetoothDevice)

    /**
     * Callback invoked when a device has performed its initial service discovery
     * @param gatt The GATT client that performed the service discovery
     */
    fun onServicesDiscovered(gatt: BluetoothGatt)

    /**
     * Callback invoked when a characteristic value has been found to have been changed
     * @param device The BluetoothDevice the characteristic belonged to
     * @param characteristic The BluetoothGattCharacteristic that was changed
     * @param value The ByteArray representing the updated value of the specified characteristic
     */
    fun onValueNotified(
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    )

    /**
     * Callback invoked when a characteristic value gets polled by a service
     * @param device The BluetoothDevice the characteristic belonged to
     * @param characteristic The BluetoothGattCharacteristic that was updated
     * @param value The ByteArray representing the current value of the specified characteristic
     */
    fun onValueRead(
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    )

    /**
     * Callback invoked when the GATT client has just been shut down to indicate to it's consumer
     * that use of it is no longer available until rediscovered
     * @param gatt The BluetoothGatt device that was closed
     */
    fun onGattClosed(gatt: BluetoothGatt)

    /**
     * Callback invoked when a characteristics value has been written to for the device
     * @param device The BluetoothDevice that the characteristic belonged to
     * @param characteristic The BluetoothGattCharacteristic that had it's value changed
     */
    fun onCharacteristicWrite(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {}

    /**
     * Callback invoked when a characteristics value has been read for the device
     * @param device The BluetoothDevice that the characteristic belonged to
     * @param characteristic The BluetoothGattCharacteristic that had it's value read
     */
    fun onCharacteristicRead(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {}

    /**
     * Callback invoked when a characteristics value has changed for the device
     * @param device The BluetoothDevice that the characteristic belonged to
     * @param characteristic The BluetoothGattCharacteristic that had it's value received
     * @param value The Byte Array containing the new characteristic value
     */
    fun onCharacteristicChanged(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, value: ByteArray) {}

    /**
     * Callback invoked when the MTU for a given device changes
     * @param device The [BluetoothDevice] that changed it's MTU size
     * @param mtu The new MTU size
     */
    fun onMtuChanged(device: BluetoothDevice, mtu: Int) {}

    /**
     * Callback invoked when a characteristic notification state changes
     * @param device The [BluetoothDevice] that the characteristic that changed belonged to
     * @param characteristic The [BluetoothGattCharacteristic] that changed
     */
    fun onNotificationChanged(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {}
}
