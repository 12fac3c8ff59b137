/*
 * Helpers for Bluetooth Low Energy health-sensor connections: they match services, characteristics
 * and descriptors by UUID, trim and format raw byte payloads, and build a readable summary of a
 * device's stored information. The lookup chain runs from findService to
 * findCharacteristicInService, and findCharacteristic joins the two through the characteristic
 * type's own service type. Starting and stopping live observations writes single op-code bytes to
 * the control point through BluetoothDeviceManager. The two write wrappers choose between the
 * byte-array write calls of API 33 and later and the older calls that store the value on the
 * characteristic or descriptor object.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import com.brivitra.patientengagement.core.extensions.isHexString
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.GenericHealthSensorOpCode
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses.BluetoothDeviceManager
import java.util.UUID

/**
 * Extension functions
 */
internal fun String.toFullUuid(): String {
    // Expands a 16-bit short form into the standard Bluetooth base UUID, so "180D" gives
    // "0000180D-0000-1000-8000-00805F9B34FB"; any input that is not exactly four hex characters
    // gives an empty string.
    return if (length == 4 && isHexString()) "0000$this-0000-1000-8000-00805F9B34FB" else ""
}

internal fun UUID.getShortUuid(): String {
    // Characters 4 to 7 of the canonical string hold the short form, so
    // 0000180d-0000-1000-8000-00805f9b34fb yields "180d", in lowercase as UUID.toString produces
    // it.
    return toString().slice(4..7)
}

internal fun UUID.uuidEquals(other: UUID): Boolean {
    // Compares the string forms without regard to case, so upper- and lowercase spellings of the
    // same UUID match.
    return toString().equals(other.toString(), true)
}

internal fun BluetoothGattDescriptor.isClientConfigDescriptor(): Boolean {
    // 2902 is the standard Client Characteristic Configuration descriptor, the one written to turn
    // notifications or indications on or off.
    return uuid.toString().equals("00002902-0000-1000-8000-00805F9B34FB", true)
}

internal fun Byte.isBitSet(index: Int): Boolean {
    // An index outside 0..7 returns false. Converting to an unsigned byte keeps the value at
    // 0..255, so byte 0x80 (-128) has bit 7 set and bits 0 to 6 clear.
    return index in 0..7 && (toUByte().toUInt() and (1 shl index).toUInt()) != 0u
}

internal fun ScanResult.getScanResultName(): String {
    // The name advertised in the scan record wins, then the name cached on the device, and
    // otherwise the result is an empty string.
    return scanRecord?.deviceName ?: device.name ?: ""
}

internal fun BluetoothGattService.findCharacteristicInService(type: BluetoothCharacteristicType): BluetoothGattCharacteristic? {
    return characteristics?.firstOrNull { it.uuid.uuidEquals(type.getUUID()) }
}

internal fun BluetoothGattCharacteristic.findClientConfigDescriptor(): BluetoothGattDescriptor? {
    return descriptors.firstOrNull { it.isClientConfigDescriptor() }
}

internal fun BluetoothGattCharacteristic.setCharacteristicNotification(
    gatt: BluetoothGatt,
    enabled: Boolean
) {
    BluetoothDeviceManager.setNotifyValue(gatt.device, this, enabled)
}

internal fun BluetoothGattCharacteristic.hasProperty(property: Int): Boolean {
    return (properties and property) != 0
}

internal fun BluetoothGatt.startLiveObservations() {
    // Returns without doing anything if the service or either characteristic is missing.
    // Notifications on both characteristics are requested before the start op code is written.
    val service = findService(BluetoothServiceType.GENERIC_HEALTH_SENSOR) ?: return
    val controlPoint = service.findCharacteristicInService(BluetoothCharacteristicType.GHS_CONTROL_POINT) ?: return
    val liveObservations =
        service.findCharacteristicInService(BluetoothCharacteristicType.LIVE_HEALTH_OBSERVATIONS) ?: return

    controlPoint.setCharacteristicNotification(this, true)
    liveObservations.setCharacteristicNotification(this, true)

    BluetoothDeviceManager.write(
        device,
        controlPoint,
        byteArrayOf(GenericHealthSensorOpCode.START_SENDING_LIVE_OBSERVATIONS.value.toByte())
    )

}

internal fun BluetoothGatt.stopLiveObservations() {
    // Only the start op code's counterpart is written here; notifications enabled by
    // startLiveObservations are left as they are.
    val controlPoint = findCharacteristic(BluetoothCharacteristicType.GHS_CONTROL_POINT) ?: return

    BluetoothDeviceManager.write(
        device,
        controlPoint,
        byteArrayOf(GenericHealthSensorOpCode.STOP_SENDING_LIVE_OBSERVATIONS.value.toByte())
    )

}

internal fun BluetoothGatt.hasRequiredServices(): Boolean {
    val requiredServices = listOf(
        BluetoothServiceType.GENERIC_HEALTH_SENSOR,
        BluetoothServiceType.DEVICE_INFORMATION,
        BluetoothServiceType.ELAPSED_TIME
    )
    // False if any one of the three services is missing, including when the GATT has no service
    // list.
    return requiredServices.all { findService(it) != null }
}

@OptIn(ExperimentalUnsignedTypes::class)
internal fun UByteArray.dropFirst(): UByteArray {
    // An empty array gives an empty array.
    return drop(1).toUByteArray()
}

internal fun ByteArray.dropFirstByte(): ByteArray {
    return drop(1).toByteArray()
}

internal fun ByteArray.toHexString(): String {
    // The "0x" prefix appears once, before the first byte only, so bytes 0x01 and 0xAB give "0x01
    // AB", and an empty array gives "0x".
    return joinToString(" ", "0x") { String.format("%02X", it) }
}

internal fun ByteArray.toUtf8String(): String {
    return String(this, Charsets.UTF_8)
}

/**
 * Splits the bytes at every occurrence of [delimiter]; the trailing part is always included.
 */
internal fun ByteArray.split(delimiter: Byte): List<ByteArray> {
    val parts = ArrayList<ByteArray>()
    var start = 0
    for (index in indices) {
        if (this[index] == delimiter) {
            parts.add(copyOfRange(start, index))
            start = index + 1
        }
    }
    // Because start never exceeds size, the trailing part is always added: [1, 0, 2] split on 0
    // gives [1] and [2], and [1, 0] gives [1] and an empty array.
    if (start <= size) {
        parts.add(copyOfRange(start, size))
    }
    return parts
}

internal fun BluetoothDevice.getSpecializationName(context: Context): String {
    return BluetoothDeviceManager.getDeviceInfo(this)?.specialization?.displayString(context) ?: ""
}

internal fun BluetoothDevice.getManufacturer(): String {
    return BluetoothDeviceManager.getDeviceInfo(this)?.manufacturerName ?: ""
}

internal fun BluetoothDevice.getModelNumber(): String {
    return BluetoothDeviceManager.getDeviceInfo(this)?.modelNumber ?: ""
}

internal fun BluetoothDevice.getDeviceInfoSummary(context: Context): String {
    val sections = mutableListOf<String>()

    // Each value that StringUtils.unwrap passes through becomes one formatted line, in the order
    // specialization, manufacturer, model number; with none of them the summary is an empty
    // string.
    StringUtils.unwrap(getSpecializationName(context))?.let { specialization ->
        val header = context.getString(R.string.wp_bluetooth_device_connection_device_info_specialization, specialization)
        sections.add(header)
    }

    StringUtils.unwrap(getManufacturer())?.let { manufacturer ->
        val header = context.getString(R.string.wp_bluetooth_device_connection_device_info_manufacturer, manufacturer)
        sections.add(header)
    }

    StringUtils.unwrap(getModelNumber())?.let { modelNumber ->
        val header = context.getString(R.string.wp_bluetooth_device_connection_device_info_model_number, modelNumber)
        sections.add(header)
    }

    return sections.joinToString("\n")
}

internal fun BluetoothGatt.findService(type: BluetoothServiceType): BluetoothGattService? {
    return services?.firstOrNull { it.uuid.uuidEquals(type.getUUID()) }
}

internal fun BluetoothGatt.findDeviceIdentifierCharacteristic(): BluetoothGattCharacteristic? {
    // Looks only inside the device information service and prefers the medical UDI, then the
    // serial number, then the system ID.
    return findService(BluetoothServiceType.DEVICE_INFORMATION)?.let { service ->
        service.findCharacteristicInService(BluetoothCharacteristicType.MEDICAL_UDI)
            ?: service.findCharacteristicInService(BluetoothCharacteristicType.SERIAL_NUMBER)
            ?: service.findCharacteristicInService(BluetoothCharacteristicType.SYSTEM_ID)
    }
}

internal fun BluetoothGatt.findCharacteristic(type: BluetoothCharacteristicType): BluetoothGattCharacteristic? {
    return findService(type.getServiceType())?.findCharacteristicInService(type)
}

internal fun BluetoothGattCharacteristic.getCharacteristicType(): BluetoothCharacteristicType {
    return BluetoothCharacteristicType.fromCharacteristic(this)
}

@Suppress("DEPRECATION")
internal fun BluetoothGatt.writeCharacteristicValue(
    char: BluetoothGattCharacteristic,
    bytes: ByteArray,
    writeType: Int
) {
    // From API 33 the value is passed directly. Older versions store the bytes and write type on
    // the characteristic object itself before the write, which changes that shared object.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        writeCharacteristic(char, bytes, writeType)
    } else {
        char.value = bytes
        char.writeType = writeType
        writeCharacteristic(char)
    }
}

@Suppress("DEPRECATION")
internal fun BluetoothGatt.writeDescriptorValue(descriptor: BluetoothGattDescriptor, bytes: ByteArray) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        writeDescriptor(descriptor, bytes)
    } else {
        descriptor.value = bytes
        writeDescriptor(descriptor)
    }
}
