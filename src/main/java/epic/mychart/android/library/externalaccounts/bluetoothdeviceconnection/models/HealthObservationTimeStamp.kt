package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.HealthObservationTimeResolution
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.HealthObservationTimeSyncSource
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.bitflags.TimeStampFlag

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import java.util.TimeZone

internal class HealthObservationTimeStamp(
    val date: Date,
    val flags: UByte,
    val timeSyncSource: HealthObservationTimeSyncSource = HealthObservationTimeSyncSource.UNKNOWN
) {
    companion object {
        private val EPOCH = Date(946684800000L)
        private val DEFAULT_FLAGS: UByte = 50u
        private val QUARTER_HOUR_MILLIS = 15 * 60 * 1000

        /**
         * Parses a [HealthObservationTimeStamp] from the current position in the passed in [ByteReader]
         *
         * The binary representation of the time stamp is split into multiple components:
         *   (1 byte) Flags - A unique format for flags to be stored as bits in a base unsigned 8 bit binary output.
         *   (6 bytes) Time Value - A linear time value, used with the resolution flag to build a timestamp from fragments of time
         *   (1 byte) Time Sync Source - A traceability source informing the user on the source of the clock being used
         *   (1 byte) Time Offset - In conjunction with a specific flag, defines offset deviation from actual universal time
         *
         *  @param array The byte wrapper for accessing a [UByteArray] representing the binary time stamp
         *  @return [HealthObservationTimeStamp] represented in the binary format in the [ByteReader] at its current position
         **/
        fun parse(array: ByteReader): HealthObservationTimeStamp {
            // Nine bytes must remain: 1 flags, 6 time value, 1 sync source and 1 offset. A 9-byte
            // array therefore only allows position 0.
            require(array.position in 0..(array.bytes.size - 9)) { "Invalid index" }
            val flags = array.readByte()

            // The flags byte has already been consumed when this check throws.
            require(!TimeStampFlag.IS_TICK_COUNTER.isPresent(flags)) { "Tick counter not supported" }

            // This is a little-endian count in the unit chosen by the resolution flags, added to
            // EPOCH.
            val timeValue = array.readUnsignedLong(6)
            val source = HealthObservationTimeSyncSource.fromArray(array)
            val offset = array.readByte()

            val timeResolution = HealthObservationTimeResolution.fromFlags(flags.toByte())
            var date = Date(EPOCH.time + timeResolution.convertTimeValueToMilliseconds(timeValue.toLong()))
            // A local time is shifted to UTC by subtracting its offset. Offset byte 0xF8 read as
            // signed is -8 quarter hours (-2 h), so the date moves forward 2 h. Without
            // OFFSET_USED the device's zone offset at that instant is used.
            if(!TimeStampFlag.IS_UTC.isPresent(flags)) {
                val timeZoneOffset: Int = if(TimeStampFlag.OFFSET_USED.isPresent(flags))
                    offset.toByte() * QUARTER_HOUR_MILLIS
                else
                    TimeZone.getDefault().getOffset(date.time)

                date = Date(date.time - timeZoneOffset)
            }

            return HealthObservationTimeStamp(date, flags, source)
        }

        /**
         * The sync source is always UNKNOWN here.
         */
        fun now(flags: UByte? = null): HealthObservationTimeStamp {
            return HealthObservationTimeStamp(Date(), flags ?: DEFAULT_FLAGS)
        }
    }
    val isFromCurrentTimeline: Boolean
        get() = TimeStampFlag.FROM_CURRENT_TIMELINE.isPresent(flags)

    fun toBytes(): UByteArray {
        val byteArray = mutableListOf<UByte>()

        byteArray.add(flags)

        val date = this.date
        val epochTime = date.time - EPOCH.time

        val timeZoneOffset: Int = TimeZone.getDefault().getOffset(this.date.time)

        val epochTimeInMilliseconds = if(!TimeStampFlag.IS_UTC.isPresent(flags))
            epochTime + timeZoneOffset
        else
            epochTime

        val timeValue = HealthObservationTimeResolution.fromFlags(flags.toByte()).convertMillisecondsToTimeValue(epochTimeInMilliseconds)
        // The two high bytes of the little-endian long are dropped, leaving the low 48 bits with the
        // least significant byte first.
        val timeBytesArray = ByteBuffer.allocate(Long.SIZE_BYTES)
            .order(ByteOrder.LITTLE_ENDIAN)
            .also { it.putLong(timeValue) }
            .array()
            .toUByteArray()
            .dropLast(2)
        byteArray.addAll(timeBytesArray)
        byteArray.add(timeSyncSource.value)
        // The offset is written in quarter hours: +5:30 is 19800000 / 900000 = 22. A negative
        // result such as -8 wraps to 248, which parse reads back as -8 via toByte.
        byteArray.add(if (TimeStampFlag.OFFSET_USED.isPresent(flags))
            (timeZoneOffset / QUARTER_HOUR_MILLIS).toUByte()
        else
            0u)
        return byteArray.toUByteArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthObservationTimeStamp) return false

        if (date != other.date) return false
        if (flags != other.flags) return false
        if (timeSyncSource != other.timeSyncSource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + flags.hashCode()
        result = 31 * result + timeSyncSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "HealthObservationTimeStamp(date=$date, flagData=${flags.toString()}, timeSyncSource=$timeSyncSource)"
    }


}
