package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.HealthObservationClassType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.HealthObservationComponentValueType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.HealthObservationType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.HealthObservationUnit
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.interfaces.ObservationValue
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap
import epic.mychart.android.library.externalaccounts.shared.models.NewFlowsheetReading
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import java.util.Date

/**
 * A health observation received from the live health observations characteristic.
 *
 * Layout: class type (1 byte), length of the whole observation (2 bytes), flags (2 bytes), the
 * optional fields the flags name, then the value, whose form depends on the class type.
 */
internal open class Observation(val type: HealthObservationClassType) {
    /** The MDC code of what was observed, when the observation carries one. */
    var observationType: HealthObservationType? = null

    /** When the observation was taken, when the observation or its bundle carries one. */
    var timeStamp: HealthObservationTimeStamp? = null

    /** The user index of the patient the observation belongs to, when given. */
    var userIndex: Int? = null

    /** The device the observation came from. */
    var device: HealthDevice? = null

    /** The numeric values of a numeric or compound observation. */
    val values: MutableList<ObservationValue> = mutableListOf()

    /**
     * The values of this observation whose data type is a row the organization accepts.
     */
    open fun collectObservations(map: LinkedOrganizationMap): List<ObservationValue> =
        values.filter { map.findRowValue(it.type.dataType) != null }

    /**
     * Builds one flowsheet reading for each value the organization accepts, dated with the
     * observation's time stamp (or now, when it has none).
     */
    fun toFlowsheetReadings(map: LinkedOrganizationMap): List<NewFlowsheetReading> {
        val date = timeStamp?.date ?: Date()
        return collectObservations(map).map { observation ->
            NewFlowsheetReading.newNumericReading(
                observation.value,
                FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY,
                observation.type.dataType,
                observation.unit.readingUnit,
                date.time,
                false,
                device?.name
            )
        }
    }

    /**
     * One notification of the live health observations characteristic: a segmentation header
     * byte (bit 0 first segment, bit 1 last segment, bits 2 to 7 a rolling counter from 0 to 63)
     * followed by a piece of the observation.
     */
    class ObservationPacket(bytes: UByteArray) {
        private val header: Int = bytes.firstOrNull()?.toInt() ?: 0

        val isFirst: Boolean = header and 0x01 != 0
        val isLast: Boolean = header and 0x02 != 0
        val sequenceNumber: Int = (header shr 2) and 0x3F
        val data: UByteArray = if (bytes.isEmpty()) UByteArray(0) else bytes.copyOfRange(1, bytes.size)
    }

    companion object {
        private const val HEADER_SIZE = 5

        private const val FLAG_OBSERVATION_TYPE = 0
        private const val FLAG_TIME_STAMP = 1
        private const val FLAG_MEASUREMENT_DURATION = 2
        private const val FLAG_MEASUREMENT_STATUS = 3
        private const val FLAG_OBJECT_ID = 4
        private const val FLAG_PATIENT = 5
        private const val FLAG_SUPPLEMENTAL_INFORMATION = 6
        private const val FLAG_DERIVED_FROM = 7
        private const val FLAG_HAS_MEMBER = 8
        private const val FLAG_TLVS = 9

        /**
         * Parses a whole observation (the packets' data joined in order).
         *
         * @return The observation, or null when the bytes are shorter than the length the
         * observation gives, its class type is unknown, or a field cannot be read.
         */
        fun parse(bytes: UByteArray, device: HealthDevice): Observation? {
            return try {
                parse(ByteReader(bytes), device, null)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        private fun parse(reader: ByteReader, device: HealthDevice, bundle: Observation?): Observation? {
            val start = reader.position
            if (reader.bytes.size - start < HEADER_SIZE) return null

            val classType = HealthObservationClassType.fromArray(reader) ?: return null
            val length = reader.readShort().toInt()
            if (length < HEADER_SIZE || start + length > reader.bytes.size) return null
            val flags = reader.readShort().toInt()
            fun isSet(bit: Int) = (flags shr bit) and 1 == 1

            val observation = if (classType == HealthObservationClassType.BUNDLE) ObservationBundle() else Observation(classType)
            observation.device = device

            if (isSet(FLAG_OBSERVATION_TYPE)) observation.observationType = HealthObservationType.fromArray(reader)
            if (isSet(FLAG_TIME_STAMP)) observation.timeStamp = HealthObservationTimeStamp.parse(reader)
            if (isSet(FLAG_MEASUREMENT_DURATION)) reader.readSfloat()
            if (isSet(FLAG_MEASUREMENT_STATUS)) reader.readShort()
            if (isSet(FLAG_OBJECT_ID)) reader.readInt()
            if (isSet(FLAG_PATIENT)) observation.userIndex = reader.readByte().toInt()
            for (bit in listOf(FLAG_SUPPLEMENTAL_INFORMATION, FLAG_DERIVED_FROM, FLAG_HAS_MEMBER)) {
                if (isSet(bit)) {
                    // A count followed by that many 4 byte codes or ids
                    val count = reader.readByte().toInt()
                    reader.position += count * Int.SIZE_BYTES
                }
            }
            if (isSet(FLAG_TLVS)) {
                // A count followed by that many type (4 bytes), length (2 bytes), value entries
                val count = reader.readByte().toInt()
                repeat(count) {
                    reader.readInt()
                    reader.position += reader.readShort().toInt()
                }
            }

            // Observations in a bundle share the bundle's time stamp and patient unless they give their own
            if (bundle != null) {
                observation.timeStamp = observation.timeStamp ?: bundle.timeStamp
                observation.userIndex = observation.userIndex ?: bundle.userIndex
            }

            when (classType) {
                HealthObservationClassType.NUMERIC -> {
                    observation.observationType?.let { type ->
                        readNumericValue(reader, type)?.let { observation.values.add(it) }
                    }
                }
                HealthObservationClassType.COMPOUND -> {
                    val count = reader.readByte().toInt()
                    for (index in 0 until count) {
                        val subType = HealthObservationType.fromArray(reader)
                        // Only numeric components have a known size; stop at any other kind
                        if (HealthObservationComponentValueType.fromArray(reader) != HealthObservationComponentValueType.NUMERIC) break
                        val value = if (subType != null) readNumericValue(reader, subType) else null
                        if (subType == null) reader.position += Short.SIZE_BYTES + 4
                        value?.let { observation.values.add(it) }
                    }
                }
                HealthObservationClassType.BUNDLE -> {
                    val count = reader.readByte().toInt()
                    repeat(count) {
                        val child = parse(reader, device, observation) ?: return null
                        (observation as ObservationBundle).children.let { (it as MutableList<Observation>).add(child) }
                    }
                }
                // These carry no value that becomes a flowsheet reading
                else -> {}
            }

            // The length decides where the next observation of a bundle starts
            reader.position = start + length
            return observation
        }

        /**
         * Reads a numeric value: unit code (2 bytes) then the value (4 byte FLOAT).
         * @return The value, or null for an unknown unit or a value that is not a number.
         */
        private fun readNumericValue(reader: ByteReader, type: HealthObservationType): HealthObservation? {
            val unit = HealthObservationUnit.fromArray(reader)
            val value = reader.readSfloat()
            if (unit == null || !value.isFinite()) return null
            return HealthObservation(type, value.toString().toDouble(), unit)
        }
    }
}
