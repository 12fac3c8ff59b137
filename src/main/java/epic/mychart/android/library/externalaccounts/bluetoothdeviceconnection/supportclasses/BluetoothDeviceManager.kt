/*
 * Runs Bluetooth Low Energy GATT work for health devices through one shared instance. The
 * companion calls turn into DeviceRequest objects in a FIFO queue, and processNextRequest starts
 * one of them at a time. The request stays current until the matching gattCallback method, or an
 * immediate failure, calls finishCurrentRequest to release the next one. Each connected device has
 * a DeviceSession that holds its BluetoothGatt and a HealthDevice record, which the read callbacks
 * fill in from several characteristics. Linked devices start live observations: packets are
 * collected, reassembled and parsed into flowsheet readings, then batched for five seconds and
 * synced. The completion callback passed along stops observations and disconnects the device.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brivitra.patientengagement.core.extensions.isAlphanumeric
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.GenericHealthSensorResponseCode
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.GlobalStandardsApplicationIdentifier
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.bitflags.ClockStatus
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.bitflags.MedicalUdiBitFlags
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.DeviceCode
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothCharacteristicType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.dropFirstByte
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.findCharacteristic
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.findClientConfigDescriptor
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.findDeviceIdentifierCharacteristic
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.getCharacteristicType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.hasRequiredServices
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.isClientConfigDescriptor
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.split
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.startLiveObservations
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.stopLiveObservations
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.toHexString
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.toUtf8String
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.writeCharacteristicValue
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.writeDescriptorValue
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.hasProperty
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.interfaces.GattEventListener
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ConnectRequest
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.DeviceRequest
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.DisconnectRequest
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthDevice
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthObservationTimeStamp
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.Observation
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ReadRequest
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.RequestMtu
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.SetNotifyValue
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.WriteRequest
import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingsSyncResult
import epic.mychart.android.library.externalaccounts.shared.interfaces.FlowsheetSyncCallback
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap
import epic.mychart.android.library.externalaccounts.shared.models.NewFlowsheetReading
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountLinker
import epic.mychart.android.library.externalaccounts.shared.supportclasses.FlowsheetSyncCallbackHelper
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.DateUtil
import epic.mychart.android.library.utilities.NotificationHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Queues connection and GATT requests to Bluetooth health devices so that only one
 * request runs at a time, and stores information about the connected devices.
 *
 * This class can also parse the observation packets received from the live health
 * observations characteristic and send the contained readings to a flowsheet in MyChart.
 */
class BluetoothDeviceManager {
    /**
     * Holds the single shared manager. Every public entry point delegates to INSTANCE, so all
     * callers share one request queue, one session map and one reading batch.
     */
    companion object {
        // Connection state statuses that mean the device disconnected
        private const val GATT_CONN_TIMEOUT = 8
        private const val GATT_CONN_TERMINATE_PEER_USER = 19

        /**
         * Besides going through the branches of onConnectionStateChange, this status also makes
         * that callback report onGattClosed to the listener.
         */
        private const val GATT_ERROR = 133
        /**
         * Read status on which a characteristic with an encrypted value triggers bonding instead
         * of being treated as a plain failure.
         */
        private const val GATT_AUTH_FAIL = 137
        /**
         * The MTU asked for by every RequestMtu; the size actually granted is whatever
         * onMtuChanged reports.
         */
        private const val GATT_MAX_MTU_SIZE = 517

        /**
         * Created once when the companion is initialized, so its queue and sessions live as long
         * as the process.
         */
        private val INSTANCE = BluetoothDeviceManager()

        /**
         * Only one listener is kept: a new one replaces the old, and null stops all callbacks to
         * the host.
         */
        fun setListener(listener: GattEventListener?) {
            INSTANCE.listener = listener
        }

        /**
         * Does nothing when the device already has a session; otherwise queues a ConnectRequest
         * that connects directly, without auto-connect, once it reaches the front of the queue.
         */
        fun connect(device: BluetoothDevice, context: Context) {
            INSTANCE.enqueueConnect(device, context)
        }

        /**
         * Silently dropped when the device has no session or the characteristic supports neither
         * write type.
         */
        fun write(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, bytes: ByteArray) {
            INSTANCE.enqueueWriteRequest(device, characteristic, bytes)
        }

        /**
         * Closing goes through the queue, so requests already queued for the device run before the
         * disconnect.
         */
        fun disconnect(device: BluetoothDevice) {
            INSTANCE.requestDisconnect(device)
        }

        /**
         * The address is matched only against devices that currently have a session; an unknown
         * address is ignored.
         */
        fun disconnect(address: String) {
            INSTANCE.requestDisconnectByAddress(address)
        }

        /**
         * false always writes the disable value; true prefers indications over notifications when
         * the characteristic supports both.
         */
        fun setNotifyValue(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, shouldNotify: Boolean) {
            INSTANCE.enqueueNotifyRequest(device, characteristic, shouldNotify)
        }

        /**
         * Returns null for a device without a session, or whose session has no HealthDevice yet.
         */
        internal fun getDeviceInfo(device: BluetoothDevice): HealthDevice? {
            return INSTANCE.findDeviceInfo(device)
        }

        /**
         * Reads the device identifier characteristic through the queue, or disconnects the device
         * when it has none.
         */
        fun initiateBonding(device: BluetoothDevice) {
            INSTANCE.setupDevice(device)
        }

        /**
         * Bypasses the request queue and uses auto-connect, so the link may come up much later;
         * the session is created only when onConnectionStateChange reports the connection.
         */
        fun createPendingConnection(device: BluetoothDevice, context: Context) {
            INSTANCE.connectGatt(device, context)
        }

        /**
         * True for either of the two named statuses even if the new state is not
         * STATE_DISCONNECTED, and for any status once the new state is STATE_DISCONNECTED.
         */
        fun isDisconnect(status: Int, newState: Int): Boolean {
            return status == GATT_CONN_TIMEOUT || status == GATT_CONN_TERMINATE_PEER_USER ||
                    newState == BluetoothProfile.STATE_DISCONNECTED
        }

        fun setDeviceName(device: BluetoothDevice, deviceName: String) {
            INSTANCE.updateDeviceName(device, deviceName)
        }

        fun setSpecializations(device: BluetoothDevice, specializations: List<DeviceCode>) {
            INSTANCE.updateSpecializations(device, specializations)
        }

        /**
         * Uses BluetoothDevice equality, which compares addresses, so two instances for the same
         * device match.
         */
        private fun isRequestForDevice(device: BluetoothDevice, request: DeviceRequest): Boolean {
            return request.device == device
        }

        /**
         * Called from a main-looper post in registerGatt; the result arrives in
         * onServicesDiscovered.
         */
        private fun discoverServices(gatt: BluetoothGatt) {
            gatt.discoverServices()
        }

        /**
         * A copy of the batch is passed, and the live batch is cleared as the sync starts.
         */
        private fun syncReadings(
            map: LinkedOrganizationMap,
            manager: BluetoothDeviceManager,
            deviceInfo: HealthDevice,
            onSyncCompletedCallback: () -> Unit
        ) {
            // The collected readings are handed off, so the next observation starts a new batch
            val batch = ConcurrentHashMap(manager.readingsByIndex)
            manager.readingsByIndex.clear()
            // Sends the copied batch under the device id; SyncResultCallback receives the results
            // and decides whether onSyncCompletedCallback runs.
            ExternalAccountLinker.syncFlowsheetReadings(
                map.getOrgId2(),
                map.patientAccountId,
                batch,
                deviceInfo.id,
                false,
                FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY,
                SyncResultCallback(manager, deviceInfo, map, onSyncCompletedCallback)
            )
        }
    }

    /**
     * Every use is null-checked, so having no listener simply means no events reach the host.
     */
    private var listener: GattEventListener? = null
    /**
     * The request now in flight, or null when idle. processNextRequest sets it and
     * finishCurrentRequest clears it; each callback clears it only when it matches the request
     * type that callback completes.
     */
    private var currentRequest: DeviceRequest? = null
    /**
     * Waiting requests in FIFO order; removePendingRequests purges a device's entries when it
     * disconnects.
     */
    private val requestQueue = ConcurrentLinkedQueue<DeviceRequest>()
    /**
     * A key exists only between a successful connection in registerGatt and a processed
     * DisconnectRequest. The enqueue methods refuse requests for a device without one.
     */
    private val deviceSessions = ConcurrentHashMap<BluetoothDevice, DeviceSession>()
    /**
     * Packets of the observation being received, in arrival order; one list shared by all devices.
     */
    private val pendingReadings = Collections.synchronizedList(ArrayList<Observation.ObservationPacket>())
    /**
     * Readings waiting for the delayed sync, grouped by each reading's getDataType value. An empty
     * map means no sync is scheduled.
     */
    private val readingsByIndex = ConcurrentHashMap<Int, MutableList<NewFlowsheetReading>>()

    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            val characteristicType = characteristic.getCharacteristicType()
            when (characteristicType) {
                BluetoothCharacteristicType.GHS_CONTROL_POINT -> {
                    value.firstOrNull()?.let { code -> GenericHealthSensorResponseCode.describe(code.toUByte()) }
                }
                BluetoothCharacteristicType.LIVE_HEALTH_OBSERVATIONS -> {
                    // Packets are collected only for sessions that already have a HealthDevice,
                    // which onServicesDiscovered sets for linked devices.
                    deviceSessions[gatt.device]?.let {
                        val deviceInfo = it.healthDevice
                        if (deviceInfo != null) {
                            // The packet wrapper exposes isFirst, isLast, sequenceNumber and data
                            // taken from the raw bytes.
                            val observationPacket = Observation.ObservationPacket(value.toUByteArray())
                            // A first packet starts a new observation, so drop any packets left from an unfinished one
                            if (observationPacket.isFirst) {
                                pendingReadings.clear()
                            }

                            pendingReadings.add(observationPacket)

                            // A single packet marked both first and last is handled at once;
                            // longer observations wait for their last packet.
                            if (observationPacket.isLast) {
                                // The callback given here stops live observations and disconnects.
                                // It runs when handling ends early, or after the batch it
                                // scheduled has finished syncing.
                                handleObservationPackets(deviceInfo) {
                                    gatt.stopLiveObservations()
                                    requestDisconnect(gatt.device)
                                }
                            }
                        }
                    }
                }
                else -> {
                    "Characteristic ${characteristic.uuid} changed | value: ${value.toHexString()}"
                }
            }

            // Every characteristic change, whatever its type, is still forwarded to the listener.
            listener?.onCharacteristicChanged(gatt.device, characteristic, value)
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int
        ) {
            val characteristicType = characteristic.getCharacteristicType()
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    when (characteristicType) {
                        BluetoothCharacteristicType.SECURITY_LEVELS -> {
                            // Only continue when the device reports the expected security levels
                            if (!(value.size == 2 && value.first() == 1.toByte() && value.last() == 4.toByte())) {
                                // Notify the host, and then disconnect
                                listener?.onDeviceDisconnected(gatt.device)
                                // The queued disconnect runs only after the current read is
                                // released, which the next lines do.
                                requestDisconnect(gatt.device)
                                if (currentRequest is ReadRequest) {
                                    finishCurrentRequest()
                                }
                                // Returning skips the listener value callbacks and the final
                                // finishCurrentRequest, since the read was already finished above.
                                return
                            }
                        }
                        BluetoothCharacteristicType.MANUFACTURER_NAME -> {
                            // Stored on the session's HealthDevice, which is created with an empty
                            // id if it does not exist yet.
                            updateManufacturerName(gatt.device, value.toUtf8String())
                        }
                        BluetoothCharacteristicType.MODEL_NUMBER -> {
                            updateModelNumber(gatt.device, value.toUtf8String())
                        }
                        BluetoothCharacteristicType.SERIAL_NUMBER -> {
                            val deviceIdentifierValueString = value.toUtf8String()
                            // Only identifiers made of letters, digits, underscore, dot, hyphen,
                            // slash and backslash are kept. Any other value, including an empty
                            // one, leaves the serial number unchanged.
                            if (Regex("^[a-zA-Z0-9_.\\-/\\\\]+$").matches(deviceIdentifierValueString)) {
                                updateSerialNumber(gatt.device, deviceIdentifierValueString)
                            }
                        }
                        BluetoothCharacteristicType.SYSTEM_ID -> {
                            // Unlike the serial number characteristic, this value is stored
                            // without any character check.
                            updateSerialNumber(gatt.device, value.toUtf8String())
                        }
                        BluetoothCharacteristicType.CURRENT_ELAPSED_TIME -> {
                            val reader = ByteReader(value.toUByteArray())
                            // The timestamp is parsed first, so the reader is left at the clock
                            // status byte that follows it.
                            val observationTime = HealthObservationTimeStamp.parse(reader)
                            val clockStatus = reader.readByte()

                            if (ClockStatus.NEEDS_TO_BE_SET.isPresent(clockStatus)) {
                                // Reuses the flags from the device's own timestamp, so the written
                                // time has the format the device reported.
                                val currentTime = HealthObservationTimeStamp.now(observationTime.flags)
                                // Queued behind the current read; it reaches the device after this
                                // callback finishes the ReadRequest.
                                enqueueWriteRequest(gatt.device, characteristic, currentTime.toBytes().toByteArray())
                            }
                        }
                        // The labelled run lets each return@medicalUdi stop UDI handling while
                        // still reaching the listener calls and the request release below.
                        BluetoothCharacteristicType.MEDICAL_UDI -> run medicalUdi@{
                            var serialNumber = ""
                            val valueString = value.toUtf8String()
                            // A fully alphanumeric value is used directly as the serial number,
                            // and the flags are not decoded.
                            if (valueString.isAlphanumeric()) {
                                serialNumber = valueString
                                updateSerialNumber(gatt.device, serialNumber)
                            } else {
                                // Otherwise the first byte is a flag set and the rest holds string
                                // parts. With an empty value, handling stops here.
                                val bitFlag = value.firstOrNull()?.toUByte() ?: return@medicalUdi
                                // The remaining bytes are divided at value 0 by the split
                                // extension; the label part comes first when present, then the
                                // identifier part.
                                val udiStringParts = value.dropFirstByte().split(0)
                                // Position of the next unread part: 0 for the label, and 1 for the
                                // identifier when a label came before it.
                                var udiPartIndex = 0
                                if (MedicalUdiBitFlags.LABEL.isPresent(bitFlag)) {
                                    val udiString = udiStringParts.getOrNull(udiPartIndex)?.toUtf8String()
                                        ?: return@medicalUdi
                                    // The dictionary containing all of the values of the medical UDI
                                    val medicalUdiDictionary: MutableMap<GlobalStandardsApplicationIdentifier, String> =
                                        HashMap()
                                    // Loop through all of the data elements and add them into the dictionary
                                    for (datum in udiString.split("{")) {
                                        // A piece such as "17}251231" yields "17" and "251231".
                                        // Pieces without exactly one closing brace, such as the
                                        // empty text before the first "{", are skipped.
                                        val datumParts = datum.split("}")
                                        if (datumParts.size == 2) {
                                            // Numbers that fromValue does not map to an identifier
                                            // are ignored; a repeated identifier keeps its last
                                            // value.
                                            val ai = datumParts.first().toIntOrNull()?.let {
                                                GlobalStandardsApplicationIdentifier.fromValue(it)
                                            }
                                            if (ai != null) {
                                                medicalUdiDictionary[ai] = datumParts.last()
                                            }
                                        }
                                    }

                                    // We need to have a GTIN for there to be a chance that this is a valid UDI string
                                    val gtin = medicalUdiDictionary[GlobalStandardsApplicationIdentifier.GTIN]
                                    if (gtin != null) {
                                        val expiry = medicalUdiDictionary[GlobalStandardsApplicationIdentifier.EXPIRY]
                                        val lotCode = medicalUdiDictionary[GlobalStandardsApplicationIdentifier.SERIAL_NUMBER]

                                        if (expiry == null) {
                                            // We have no expiration date defined, so use the GTIN
                                            updateSerialNumber(gatt.device, gtin)
                                            return@medicalUdi
                                        }

                                        // Today's date in the same six-digit form as the expiry.
                                        // For example, expiry "240101" against today "231215"
                                        // compares greater, so the GTIN is used; an expiry equal
                                        // to today is not greater and falls through to the lot
                                        // code.
                                        val today = DateUtil.formatDate(Date(), "yyMMdd")!!
                                        // Compare the dates as strings, so 210713 is before 210813
                                        if (expiry > today) {
                                            // We haven't expired yet, so use the GTIN for the serial number
                                            updateSerialNumber(gatt.device, gtin)
                                            return@medicalUdi
                                        }

                                        // We are expired, so fall back to the serial number in the UDI
                                        if (lotCode != null) {
                                            updateSerialNumber(gatt.device, lotCode)
                                            return@medicalUdi
                                        }
                                    }
                                    // Reached when there is no GTIN or no usable expiry or lot
                                    // value, so any identifier part is looked for at the next
                                    // position.
                                    udiPartIndex++
                                }

                                // If we have a UDI device identifier, there will be no dictionary and we just use the string
                                if (MedicalUdiBitFlags.IDENTIFIER.isPresent(bitFlag)) {
                                    // A missing part leaves the serial number as it was.
                                    udiStringParts.getOrNull(udiPartIndex)?.let { identifierPart ->
                                        updateSerialNumber(gatt.device, identifierPart.toUtf8String())
                                    }
                                }
                            }
                        }
                        else -> {}
                    }

                    val characteristicValueString = value.toHexString()
                    "Read characteristic $characteristicType | value: $characteristicValueString"
                    // Encrypted characteristic values go to onValueRead and all others to
                    // onValueNotified, so the host receives read results on two paths depending on
                    // type.
                    if (characteristicType.hasEncryptedValue()) {
                        listener?.onValueRead(gatt.device, characteristic, value)
                    } else {
                        listener?.onValueNotified(gatt.device, characteristic, value)
                    }
                }
                BluetoothGatt.GATT_READ_NOT_PERMITTED -> {
                    "Read not permitted for $characteristicType!"
                }
                GATT_AUTH_FAIL -> {
                    // Encrypted values can only be read once the device is bonded
                    if (characteristicType.hasEncryptedValue()) {
                        // Bonding is started but the read is not retried here; the request is
                        // still released below.
                        gatt.device.createBond()
                        "Creating bond for ${gatt.device.name}"
                    } else {
                        "Authorization failed for reading $characteristicType!"
                    }
                }
                else -> {
                    "Characteristic read failed for $characteristicType, error: $status"
                }
            }

            // Every read outcome, success or failure, releases the queue, but only when a read is
            // what is in flight.
            if (currentRequest is ReadRequest) {
                finishCurrentRequest()
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            val characteristicType = characteristic.getCharacteristicType()
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    val characteristicValueString = (currentRequest as? WriteRequest)?.value?.toHexString()
                    "Wrote to characteristic $characteristicType | value: $characteristicValueString"
                    if (characteristicType == BluetoothCharacteristicType.GHS_CONTROL_POINT) {
                        characteristic.value?.let {
                            it.firstOrNull()?.let {
                                    code -> GenericHealthSensorResponseCode.describe(code.toUByte())
                            }
                        }
                    }

                    // Only successful writes reach the listener; failures just release the queue
                    // below.
                    listener?.onCharacteristicWrite(gatt.device, characteristic)
                }
                BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> {
                    "Write not permitted for $characteristicType!"
                }
                else -> {
                    "Characteristic write failed for $characteristicType, error: $status"
                }
            }

            if (currentRequest is WriteRequest) {
                finishCurrentRequest()
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // A successful connection registers a session, replacing any earlier one for the
            // device, and then discovers services. The ConnectRequest stays current until
            // onServicesDiscovered.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                "Connected to ${gatt.device.name}"
                registerGatt(gatt)
            } else if (isDisconnect(status, newState)) {
                "Disconnected from ${gatt.device.name} with status $status"
                // Drops the device's queued requests and any current one, then queues a
                // DisconnectRequest that closes the GATT client and removes the session.
                cleanUpDevice(gatt.device)
            } else {
                "Connection state status $status for ${gatt.device.name}"
                // Any other state change counts as a failed connection: the pending connect is
                // released and the device is disconnected.
                if (currentRequest is ConnectRequest) {
                    finishCurrentRequest()
                }

                requestDisconnect(gatt.device)
            }
            // Checked after the branches above, so a disconnect with this status both cleans up
            // the device and reports the closed GATT to the listener.
            if (status == GATT_ERROR) {
                listener?.onGattClosed(gatt)
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val request = currentRequest
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    // A notification change is reported only when the write belongs to a
                    // SetNotifyValue on a client configuration descriptor. Enable and disable
                    // results use the same listener call.
                    if (descriptor.isClientConfigDescriptor() && (request is SetNotifyValue)) {
                        if (request.enabled) {
                            listener?.onNotificationChanged(gatt.device, descriptor.characteristic)
                            "Enabled notifications for ${descriptor.characteristic.getCharacteristicType()}"
                        } else {
                            listener?.onNotificationChanged(gatt.device, descriptor.characteristic)
                            "Disabled notifications for ${descriptor.characteristic.getCharacteristicType()}"
                        }
                    }
                }
                BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> {
                    "Write not permitted for ${descriptor.uuid}!"
                }
                else -> {
                    "Descriptor write failed for ${descriptor.uuid}, error: $status"
                }
            }

            // Released on any status, so a failed descriptor write does not stall the queue.
            if (request is SetNotifyValue) {
                finishCurrentRequest()
            }
        }

        // No descriptor read requests are queued by this manager, so both descriptor read
        // callbacks ignore their results.
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int, value: ByteArray) {}

        // Forwards the callback form without a value parameter to the form that has one, taking
        // the value stored on the characteristic.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.value)
        }

        // Same forwarding for reads, so both callback forms share one implementation.
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            onCharacteristicRead(gatt, characteristic, characteristic.value, status)
        }

        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {}

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            "ATT MTU changed to $mtu, success: ${status == BluetoothGatt.GATT_SUCCESS}"
            // The listener hears the new MTU even when the status reports failure.
            listener?.onMtuChanged(gatt.device, mtu)
            if (currentRequest is RequestMtu) {
                finishCurrentRequest()
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    "Discovered ${gatt.services.size} services for ${gatt.device.name}."
                    // A device missing the required services is rejected like a failed security
                    // check: the host is told it disconnected, and a disconnect is queued.
                    if (!gatt.hasRequiredServices()) {
                        listener?.onDeviceDisconnected(gatt.device)
                        requestDisconnect(gatt.device)
                    } else {
                        // Queued first, so the MTU exchange runs before any reads queued below,
                        // once the ConnectRequest is finished at the end of this callback.
                        requestMtuChange(gatt.device)
                        // A device already linked to an organization is recognised by its
                        // Bluetooth address and gets the stored HealthDevice.
                        val organizationDevice = LinkedOrganizationStorage.getMap()
                            ?.findDeviceByAddress(gatt.device.address)
                        if (organizationDevice != null) {
                            deviceSessions[gatt.device]?.let { deviceSession ->
                                deviceSession.healthDevice = organizationDevice
                            }

                            // Starts the observation stream directly through the extension, not
                            // through the request queue.
                            gatt.startLiveObservations()
                        } else {
                            // We need this information to relink the device upon reconnecting
                            deviceSessions[gatt.device]?.let { deviceSession ->
                                deviceSession.healthDevice = HealthDevice("", gatt.device.name ?: "")
                            }

                            // If we didn't have the above information stored, we need to read it from the GATT server
                            gatt.findCharacteristic(BluetoothCharacteristicType.MANUFACTURER_NAME)?.let {
                                // These reads run one by one after the MTU request, in the order
                                // manufacturer, model, security levels. Each is skipped if the
                                // characteristic lacks the read property.
                                enqueueReadRequest(gatt.device, it)
                            }

                            gatt.findCharacteristic(BluetoothCharacteristicType.MODEL_NUMBER)?.let {
                                enqueueReadRequest(gatt.device, it)
                            }

                            // And also, to make sure we are good to read encrypted stuff
                            gatt.findCharacteristic(BluetoothCharacteristicType.SECURITY_LEVELS)?.let {
                                enqueueReadRequest(gatt.device, it)
                            }
                        }

                        // Reported for every device that has the required services, whether linked
                        // or not.
                        listener?.onServicesDiscovered(gatt)
                    }
                }
                else -> {
                    "Service discovery failed due to status $status"
                    requestDisconnect(gatt.device)
                }
            }

            // Reached on every discovery outcome, which is what lets the queued MTU and read
            // requests start.
            if (currentRequest is ConnectRequest) {
                finishCurrentRequest()
            }
        }
    }

    /**
     * Removing requests first means the DisconnectRequest queued next is not purged along with
     * them.
     */
    private fun cleanUpDevice(device: BluetoothDevice) {
        removePendingRequests(device)
        requestDisconnect(device)
    }

    private fun connectGatt(device: BluetoothDevice, context: Context) {
        // Connects automatically once the device becomes available
        device.connectGatt(context, true, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    private fun enqueueConnect(device: BluetoothDevice, context: Context) {
        // Only an established session blocks the request, and the session is created when the
        // connection succeeds.
        if (deviceSessions.containsKey(device))
            return

        // The application context is stored so the queued request does not hold a shorter-lived
        // context.
        enqueueRequest(ConnectRequest(device, context.applicationContext))
    }

    private fun requestDisconnectByAddress(address: String) {
        deviceSessions.keys.firstOrNull { it.address == address }?.let {
            requestDisconnect(it)
        }
    }

    /**
     * With a session, disconnecting is queued behind earlier requests. Without one, only an
     * in-progress ConnectRequest for this device needs handling.
     */
    private fun requestDisconnect(device: BluetoothDevice) {
        if (!deviceSessions.containsKey(device)) {
            val request = currentRequest
            // cleanUpDevice releases that connect, so its nested call back into this method finds
            // no matching ConnectRequest and returns.
            if (request is ConnectRequest && request.device == device) {
                // The connection to this device is still in progress.
                // Make sure we don't get the device stuck in our pending requests!
                cleanUpDevice(device)
            }

            return
        } else {
            enqueueRequest(DisconnectRequest(device))
        }
    }

    private fun enqueueReadRequest(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        if (!deviceSessions.containsKey(device)) return

        // Before adding to the queue, make sure that the characteristic supports reading
        if (!characteristic.hasProperty(BluetoothGattCharacteristic.PROPERTY_READ)) return

        // Only the characteristic type is stored. processNextRequest looks the characteristic up
        // again on the GATT and skips the request if it is not found.
        enqueueRequest(ReadRequest(device, characteristic.getCharacteristicType()))
    }

    private fun enqueueWriteRequest(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        if (!deviceSessions.containsKey(device)) return

        // Before adding to the queue, make sure that the characteristic supports writing and pick a write type
        val writeType =
            if (characteristic.hasProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)) BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            else if (characteristic.hasProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            else null
        // A characteristic that supports neither write property produces no request and no
        // callback.
        writeType?.let { type ->
            enqueueRequest(WriteRequest(device, characteristic.getCharacteristicType(), type, value))
        }
    }

    private fun enqueueNotifyRequest(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, shouldNotify: Boolean) {
        if (!deviceSessions.containsKey(device)) return

        // Prepare the value we'd like to write
        val value = if (shouldNotify) {
            // Indication wins when both properties are present. A characteristic with neither
            // cannot be enabled, so nothing is queued.
            if (characteristic.hasProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)) {
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            } else if (characteristic.hasProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)) {
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            } else {
                null
            }
        } else {
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }
        value?.let { enableValue ->
            enqueueRequest(SetNotifyValue(device, characteristic.getCharacteristicType(), enableValue))
        }
    }

    /**
     * Synchronized with finishCurrentRequest and processNextRequest, so adding a request and
     * checking for idleness happen together. An idle manager starts the new request at once.
     */
    @Synchronized private fun enqueueRequest(request: DeviceRequest) {
        requestQueue.add(request)
        if (currentRequest == null) processNextRequest()
    }

    private fun findDeviceInfo(device: BluetoothDevice): HealthDevice? {
        return deviceSessions[device]?.healthDevice
    }

    /**
     * A new session starts without a HealthDevice; onServicesDiscovered or the update methods fill
     * it in later.
     */
    private fun registerGatt(gatt: BluetoothGatt) {
        deviceSessions[gatt.device] = DeviceSession(gatt.device, gatt, null)

        // Upon connecting to the GATT server for a device, we should look for all services the device supports
        Handler(Looper.getMainLooper()).post { discoverServices(gatt) }
    }

    /**
     * Clearing first lets processNextRequest start the next entry. When that entry is finished
     * immediately (no session, missing characteristic), this repeats until a request waits for a
     * callback or the queue is empty.
     */
    @Synchronized private fun finishCurrentRequest() {
        currentRequest = null
        if (!requestQueue.isEmpty()) {
            processNextRequest()
        }
    }

    /**
     * Returns without calling onSyncCompletedCallback when no packets are pending, or when the
     * readings join a batch another observation already scheduled. Otherwise the callback runs on
     * an early exit here or from the sync result.
     */
    private fun handleObservationPackets(deviceInfo: HealthDevice, onSyncCompletedCallback: () -> Unit) {
        if (pendingReadings.isEmpty()) {
            return
        }

        // Ensure the packets form a complete observation so we don't create a nonsensical reading
        val firstPacket = pendingReadings.first()
        val lastPacket = pendingReadings.last()
        // A list whose first packet is not marked first, or whose last is not marked last, cannot
        // be one observation, so it is dropped.
        if (!firstPacket.isFirst || !lastPacket.isLast) {
            pendingReadings.clear()
            onSyncCompletedCallback()
            return
        }

        val readingPacket: UByteArray
        // A single-packet observation is used as is, without a sequence check.
        if (pendingReadings.size == 1) {
            readingPacket = firstPacket.data
        } else {
            val packetData = ArrayList<UByte>()
            // Ensure readings are in order and check for any gaps in the sequence
            var expectedSequence = firstPacket.sequenceNumber
            for (packet in pendingReadings) {
                if (packet.sequenceNumber != expectedSequence) {
                    pendingReadings.clear()
                    onSyncCompletedCallback()
                    return
                }

                expectedSequence++
                expectedSequence %= 64
                // Payloads are joined in order to form the bytes given to Observation.parse.
                packetData.addAll(packet.data)
            }

            readingPacket = packetData.toUByteArray()
        }

        pendingReadings.clear()

        val map = LinkedOrganizationStorage.getMap()
        // Without a stored organization map there is nowhere to sync to, so handling ends and the
        // completion callback runs.
        if (map == null) {
            onSyncCompletedCallback()
            return
        }

        // A payload that does not parse ends handling the same way.
        val mappedObservation = Observation.parse(readingPacket, deviceInfo) ?: return onSyncCompletedCallback()
        "Parsed ${mappedObservation.observationType} observation from ${deviceInfo.deviceName}"

        // Check to ensure that observations from this device are only associated with one user index
        mappedObservation.userIndex?.toInt()?.let { operationIndex ->
            map.getDeviceIndex(deviceInfo.id)?.toInt()?.let { mappedIndex ->
                // The reported index does not match the known mapping! Do not sync and stop the sync process
                if (operationIndex != mappedIndex) {
                    "Observations received for the wrong user index. Expected $mappedIndex, received $operationIndex"
                    onSyncCompletedCallback()
                    return
                }
            } ?: run {
                // There is no user index currently associated with this device,
                // so remember the reported one
                map.setDeviceIndex(operationIndex, deviceInfo.id)
                // The first index seen is saved at once, so later observations from a different
                // user index are rejected.
                LinkedOrganizationStorage.storeMap()
            }
        }

        // This is read before any new readings are added. Only the observation that finds the
        // batch empty schedules the sync. Later observations within the 5 second delay join that
        // same batch, and the batch is cleared when the sync starts.
        val shouldScheduleSync = readingsByIndex.isEmpty()

        // Only sync the readings that are within the record limit
        val cutoffDate = Calendar.getInstance().apply {
            // For example, with maxSyncDays 30, readings dated more than 30 days back are dropped,
            // as are readings without a date.
            add(Calendar.DATE, -map.maxSyncDays)
        }.time

        mappedObservation.toFlowsheetReadings(map)
            .filter { it.getDate()?.after(cutoffDate) == true }
            .forEach { reading ->
                val readingIndex = reading.getDataType()
                // Appends to the list for the reading's data type, creating the list on first use.
                readingsByIndex[readingIndex] = (readingsByIndex[readingIndex] ?: mutableListOf()).also {
                    it += reading
                }
            }

        if (shouldScheduleSync) {
            // A new single-thread scheduler is made for each batch. Shutting it down right after
            // scheduling still lets the delayed task run, and the thread then ends.
            Executors.newSingleThreadScheduledExecutor().also { executor ->
                executor.schedule(Runnable { syncReadings(map, this, deviceInfo, onSyncCompletedCallback) }, 5, TimeUnit.SECONDS)
                executor.shutdown()
            }
        }
    }

    /**
     * Re-checks currentRequest, so a call while a request is in flight does nothing.
     */
    @Synchronized private fun processNextRequest() {
        if (currentRequest != null) return

        // If the queue is empty, we have no more work to do!
        val newRequest = requestQueue.poll() ?: return

        currentRequest = newRequest
        if (newRequest is ConnectRequest) {
            // Handled before the session lookup because no session exists yet. The request stays
            // current until onServicesDiscovered, or a failed state change, finishes it.
            newRequest.device.connectGatt(newRequest.context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            return
        }

        // A request whose device lost its session, or whose session has no GATT, is skipped by
        // finishing it at once.
        val deviceSession = deviceSessions[newRequest.device] ?: return finishCurrentRequest()
        val gatt = deviceSession.gatt ?: return finishCurrentRequest()

        when (newRequest) {
            is DisconnectRequest -> {
                // A disconnect needs no callback: the GATT is closed, the session dropped and the
                // queue moves on immediately.
                gatt.close()
                deviceSessions.remove(newRequest.device)
                listener?.onGattClosed(gatt)
                finishCurrentRequest()
            }
            is WriteRequest -> {
                val characteristic = gatt.findCharacteristic(newRequest.characteristicType)
                if (characteristic != null) {
                    // The request stays current until onCharacteristicWrite finishes it.
                    gatt.writeCharacteristicValue(characteristic, newRequest.value, newRequest.writeType)
                } else {
                    finishCurrentRequest()
                }
            }
            is ReadRequest -> {
                gatt.findCharacteristic(newRequest.characteristicType)?.let {
                    // When readCharacteristic returns false no callback will come, so the request
                    // is finished here instead.
                    if (!gatt.readCharacteristic(it)) finishCurrentRequest()
                } ?: run {
                    finishCurrentRequest()
                }
            }
            is SetNotifyValue -> {
                val characteristic = gatt.findCharacteristic(newRequest.characteristicType)
                val clientConfigDescriptor = characteristic?.findClientConfigDescriptor()
                if (characteristic == null || clientConfigDescriptor == null) {
                    finishCurrentRequest()
                } else if (gatt.setCharacteristicNotification(characteristic, newRequest.enabled)) {
                    gatt.writeDescriptorValue(clientConfigDescriptor, newRequest.bytes)
                } else {
                    // We somehow failed to enable notifications on the characteristic,
                    // there won't be an onDescriptorWrite callback to help us continue.
                    finishCurrentRequest()
                }
            }
            is RequestMtu -> {
                // Finished by onMtuChanged.
                gatt.requestMtu(GATT_MAX_MTU_SIZE)
            }
        }
    }

    /**
     * Drops the device's queued requests and releases an in-flight one, so the queue does not wait
     * for a callback that may never arrive.
     */
    @Synchronized private fun removePendingRequests(device: BluetoothDevice) {
        requestQueue.removeAll { isRequestForDevice(device, it) }
        if (currentRequest?.device == device) {
            finishCurrentRequest()
        }
    }

    private fun requestMtuChange(device: BluetoothDevice) {
        if (!deviceSessions.containsKey(device)) return
        enqueueRequest(RequestMtu(device))
    }

    private fun setupDevice(device: BluetoothDevice) {
        deviceSessions[device]?.gatt?.let { gatt ->
            gatt.findDeviceIdentifierCharacteristic()?.let {
                enqueueReadRequest(gatt.device, it)
            } ?: run {
                // Without a device identifier characteristic, the host is told the device
                // disconnected and a disconnect is queued.
                listener?.onDeviceDisconnected(gatt.device)
                requestDisconnect(gatt.device)
            }
        }
    }

    /**
     * Each update method changes only a device that has a session. It creates a HealthDevice with
     * an empty id when none exists, then writes the object back to the session.
     */
    private fun updateSpecializations(device: BluetoothDevice, specializations: List<DeviceCode>) {
        deviceSessions[device]?.let { deviceSession ->
            (deviceSession.healthDevice ?: HealthDevice("", device.name))
                .apply { setSpecializations(specializations) }
                .let { deviceInfo ->
                    deviceSession.healthDevice = deviceInfo
                }
        }
    }

    private fun updateDeviceName(device: BluetoothDevice, deviceName: String) {
        deviceSessions[device]?.let { deviceSession ->
            (deviceSession.healthDevice ?: HealthDevice("", device.name)).apply { this.deviceName = deviceName }
                .let { deviceInfo ->
                    deviceSession.healthDevice = deviceInfo
                }
        }
    }

    /**
     * Unlike the other updates, a new HealthDevice takes the serial number as its id. The id and
     * Bluetooth address are overwritten on each call, so the last accepted identifier wins.
     */
    private fun updateSerialNumber(device: BluetoothDevice, serialNumber: String) {
        deviceSessions[device]?.let { deviceSession ->
            (deviceSession.healthDevice ?: HealthDevice(serialNumber, device.name))
                .apply {
                    this.id = serialNumber
                    this.address = device.address
                }
                .let { deviceInfo ->
                    deviceSession.healthDevice = deviceInfo
                }
        }
    }

    private fun updateManufacturerName(device: BluetoothDevice, manufacturerName: String) {
        deviceSessions[device]?.let { deviceSession ->
            (deviceSession.healthDevice ?: HealthDevice("", device.name))
                .apply { this.manufacturerName = manufacturerName }
                .let { deviceInfo ->
                    deviceSession.healthDevice = deviceInfo
                }
        }
    }

    private fun updateModelNumber(device: BluetoothDevice, modelNumber: String) {
        deviceSessions[device]?.let { deviceSession ->
            (deviceSession.healthDevice ?: HealthDevice("", device.name))
                .apply { this.modelNumber = modelNumber }
                .let { deviceInfo ->
                    deviceSession.healthDevice = deviceInfo
                }
        }
    }

    /**
     * Handles the flowsheet sync result for one batch: shows either a one-time failure
     * notification or a success notification, and decides whether the completion callback runs.
     */
    private class SyncResultCallback(
        private val manager: BluetoothDeviceManager,
        private val device: HealthDevice,
        private val map: LinkedOrganizationMap,
        private val onComplete: () -> Unit
    ) : FlowsheetSyncCallback {
        private val context = MyChartManager.applicationContext

        override fun onSyncCompleted(resultMap: Map<Int, FlowsheetReadingsSyncResult>) {
            if (resultMap.isEmpty()) {
                return
            }

            // Any result other than SUCCESS counts as a failure.
            val readingsSyncResultsErrorMap = resultMap.filter {
                it.value != FlowsheetReadingsSyncResult.SUCCESS
            }

            if (readingsSyncResultsErrorMap.isNotEmpty()) {
                // Only the first failing key is used for the message, and only the first failure
                // recorded for this organization map produces a notification.
                readingsSyncResultsErrorMap.keys.first().let { posts ->
                    if (!map.hasFailedBackgroundSyncOnce) {
                        map.hasFailedBackgroundSyncOnce = true
                        // The flag is saved through storeMap right away, before the notification
                        // is built.
                        LinkedOrganizationStorage.storeMap()

                        // The title joins the result's error message with the description of the
                        // failing flowsheet key; nothing is shown when unwrap gives null.
                        StringUtils.unwrap(resultMap[posts]?.getErrorMessage(context))?.let { errorMessage ->
                            val errorTitle = errorMessage + " " + FlowsheetSyncCallbackHelper.getFlowsheetDescription(posts, context)
                            NotificationHelper.showNotification(context, errorTitle, map.organizationName, null as Intent?)
                        }
                    }
                }

                // Stop unless every failure was caused by invalid data
                if (readingsSyncResultsErrorMap.values.any { it != FlowsheetReadingsSyncResult.INVALID_DATA }) {
                    // For example, results {1: SUCCESS, 2: INVALID_DATA} leave only INVALID_DATA
                    // failures, so onComplete is not called here.
                    onComplete.invoke()
                }

                return
            }

            if (WPUser.authenticationStatus == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                // Send a broadcast so that other areas of the SDK can update the UI
                BroadcastManager.sendLocalBroadcast(context, "BACKGROUND_SYNC_SUCCEEDED")
            }

            // The success notification appears only while the app is in the background and success
            // notifications are not muted. It offers the view-readings and mute actions.
            if (!MyChartManager.isAppInForeground() &&
                !AppSettings.getBoolean("epic.mychart.android.library.externalaccounts#MuteSuccessNotifications", false)) {
                val notificationMessage = context.getString(
                    R.string.wp_background_sync_success_message,
                    MyChartManager.getApplicationName(context),
                    device.deviceName
                )

                val actions = mapOf(
                    "viewReadings" to context.getString(R.string.wp_background_sync_success_view_readings_action),
                    "muteSuccessNotifications" to context.getString(R.string.wp_background_sync_success_mute_notifications)
                )

                NotificationHelper.showNotificationWithActions(context, notificationMessage, map.organizationName, actions)
            }

            // Runs after every all-success result, whether or not a notification was shown.
            onComplete.invoke()
        }
    }
}
