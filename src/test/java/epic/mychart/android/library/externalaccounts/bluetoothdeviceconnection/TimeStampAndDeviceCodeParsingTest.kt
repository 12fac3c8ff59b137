/*
 * Feeds hand-built byte sequences through ByteReader into HealthObservationTimeStamp.parse and
 * DeviceCode.parse, and back through toBytes. The time stamp tests cover the flag byte (clock
 * type, resolution, offset), the seconds-from-2000 count, the sync source, the local offset and
 * the reader position after a parse. They also check that tick counters and short input throw
 * IllegalArgumentException. The device code test shows two-byte codes resolving first to a
 * specialization, then to a sub-specialization, else to null.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.HealthObservationTimeSyncSource
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.DeviceCode
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.DeviceSpecialization
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.DeviceSubSpecialization
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthObservationTimeStamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

/**
 * Elapsed-time time stamps and MDC device codes read from GATT values.
 */
class TimeStampAndDeviceCodeParsingTest {
    /**
     * Milliseconds from the Unix epoch to 2000-01-01 00:00 UTC, the zero point of these time
     * stamps.
     */
    private val epoch2000 = 946684800000L

    /**
     * Each Int goes through toUByte, so 0xF8 is stored as 248, and a value above 255 would keep
     * only its low byte.
     */
    private fun reader(vararg bytes: Int) = ByteReader(bytes.map { it.toUByte() }.toUByteArray())

    @Test
    fun utcTimeStampCountsSecondsFrom2000AndReadsSyncSource() {
        // flags: UTC, one second resolution; 86400 s; NTP; no offset
        val reader = reader(0x02, 0x80, 0x51, 0x01, 0, 0, 0, 0x01, 0)
        val stamp = HealthObservationTimeStamp.parse(reader)
        assertEquals(epoch2000 + 86_400_000L, stamp.date.time)
        assertEquals(HealthObservationTimeSyncSource.NETWORK_TIME_PROTOCOL, stamp.timeSyncSource)
        // All nine bytes of the stamp were consumed, the sync source and offset included.
        assertEquals(9, reader.position)
    }

    @Test
    fun localTimeWithOffsetIsShiftedToUtcAndResolutionApplies() {
        // flags: offset used, millisecond resolution (2 << 2); 1500 ms; offset -8 quarter hours
        val stamp = HealthObservationTimeStamp.parse(reader(0x10 or 0x08, 0xDC, 0x05, 0, 0, 0, 0, 0, 0xF8))
        // An offset of -8 quarter hours is -2 h, so the local time is moved forward by 7,200,000
        // ms to reach UTC, on top of the 1500 ms count.
        assertEquals(epoch2000 + 1500L + 2 * 3_600_000L, stamp.date.time)
    }

    @Test
    fun timeStampIsWrittenInTheLayoutItIsReadFrom() {
        // flags: UTC, one second resolution; 86400 s after 2000-01-01, least significant byte first
        val stamp = HealthObservationTimeStamp(Date(epoch2000 + 86_400_000L), 0x02u)
        // The stamp is built from a date and flags only, so the sync source and offset bytes come
        // out as 0.
        assertEquals(listOf(0x02, 0x80, 0x51, 0x01, 0, 0, 0, 0, 0), stamp.toBytes().map { it.toInt() })
    }

    @Test(expected = IllegalArgumentException::class)
    fun tickCounterTimeStampIsRejected() {
        HealthObservationTimeStamp.parse(reader(0x01, 1, 0, 0, 0, 0, 0, 0, 0))
    }

    @Test(expected = IllegalArgumentException::class)
    fun shortTimeStampIsRejected() {
        HealthObservationTimeStamp.parse(reader(0x02, 1, 0, 0))
    }

    @Test
    fun deviceCodesParseAsSpecializationThenSubSpecialization() {
        // The two bytes are read least significant first: 0x0F, 0x10 gives 0x100F.
        assertEquals(DeviceSpecialization.MDC_DEV_SPEC_PROFILE_SCALE, DeviceCode.parse(reader(0x0F, 0x10)))
        assertEquals(DeviceSubSpecialization.MDC_DEV_SUB_SPEC_PROFILE_STEP_COUNTER, DeviceCode.parse(reader(0x64, 0x10)))
        // 0x1010 is a gap in the specializations, and a single byte is too short for a code
        assertNull(DeviceCode.parse(reader(0x10, 0x10)))
        assertNull(DeviceCode.parse(reader(0x0F)))
    }
}
