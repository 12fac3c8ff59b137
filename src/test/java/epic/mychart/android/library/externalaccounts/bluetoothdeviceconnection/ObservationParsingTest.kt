/*
 * Turns hand-built byte arrays into observations through ObservationPacket and Observation.parse.
 * It checks packet header flags, then numeric and compound values with their units, times and user
 * indexes. It also checks rejected packets, bundles whose members take the bundle's time stamp and
 * user, and conversion to flowsheet readings limited to the organization's rows. Time stamps are
 * checked as milliseconds from epoch2000.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.HealthObservationType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.HealthObservationUnit
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthDevice
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.Observation
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ObservationBundle
import epic.mychart.android.library.externalaccounts.shared.models.AllowedRowInformation
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Live health observations: packets in, readings and units out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ObservationParsingTest {
    /**
     * Parsing needs a device; this one has no address.
     */
    private val device = HealthDevice("SN-1", "Scale")
    /**
     * Milliseconds from the Unix epoch to the start of 2000 in UTC, the zero for packet time
     * stamps.
     */
    private val epoch2000 = 946684800000L

    /**
     * toUByte keeps the low 8 bits, so values from 0 to 0xFF are written as given.
     */
    private fun bytes(vararg values: Int) = values.map { it.toUByte() }.toUByteArray()

    /** UTC, one second resolution, current timeline; 86400 s after 2000-01-01. */
    private val timeStamp = intArrayOf(0x22, 0x80, 0x51, 0x01, 0, 0, 0, 0, 0)

    /** A numeric weight observation of 72.3 kg for user index 3, 25 bytes long. */
    private val weight = intArrayOf(0x01, 25, 0, 0x23, 0x00, 0x40, 0xE1, 0x02, 0x00) + timeStamp +
            intArrayOf(3, 0xC3, 0x06, 0xD3, 0x02, 0x00, 0xFF)

    /**
     * Each row id also serves as its row name, so map(32001) allows exactly row 32001.
     */
    private fun map(vararg rowTypes: Int) = LinkedOrganizationMap(
        "1", "42", "L1", "https://example.org/sync", 30,
        rowTypes.map { AllowedRowInformation(it, it.toString()) }
    )

    @Test
    fun packetHeaderGivesSegmentFlagsAndRollingCounter() {
        // 0x01 or (62 shl 2) is 249; the asserts read bit 0 as first and the bits from 2 up as
        // counter 62, with the other bytes as the payload.
        val packet = Observation.ObservationPacket(bytes(0x01 or (62 shl 2), 0xAA, 0xBB))
        assertTrue(packet.isFirst)
        assertFalse(packet.isLast)
        assertEquals(62, packet.sequenceNumber)
        assertEquals(listOf(0xAA, 0xBB), packet.data.map { it.toInt() })
    }

    @Test
    fun numericObservationGivesValueUnitTimeAndUserIndex() {
        val observation = Observation.parse(bytes(*weight), device)!!
        assertEquals(HealthObservationType.MDC_MASS_BODY_ACTUAL, observation.observationType)
        assertEquals(3, observation.userIndex)
        // 86,400 seconds after epoch2000 is 86,400,000 ms after it.
        assertEquals(epoch2000 + 86_400_000L, observation.timeStamp!!.date.time)
        val value = observation.values.single()
        // A delta of 0.0 requires the parsed value to be exactly 72.3.
        assertEquals(72.3, value.value, 0.0)
        assertEquals(HealthObservationUnit.MDC_DIM_KILO_G, value.unit)
    }

    @Test
    fun compoundBloodPressureGivesOneValuePerComponent() {
        // Builds an 11-byte component whose code is written as three little-endian bytes and whose
        // value sits in a single byte.
        val component = { code: Int, value: Int ->
            intArrayOf(code and 0xFF, (code shr 8) and 0xFF, (code shr 16) and 0xFF, 0, 0x01, 0x20, 0x0F, value, 0, 0, 0)
        }
        // The body is 5 bytes plus three 11-byte components, 38 in all, so the length byte below
        // is 43.
        val body = intArrayOf(0x04, 0x4A, 0x02, 0x00, 3) + component(150021, 120) + component(150022, 80) + component(150023, 93)
        val observation = Observation.parse(bytes(0x07, 5 + body.size, 0, 0x01, 0x00, *body), device)!!
        assertEquals(
            listOf(
                HealthObservationType.MDC_PRESS_BLD_NONINV_SYS to 120.0,
                HealthObservationType.MDC_PRESS_BLD_NONINV_DIA to 80.0,
                HealthObservationType.MDC_PRESS_BLD_NONINV_MEAN to 93.0
            ),
            observation.values.map { it.type to it.value }
        )
        assertTrue(observation.values.all { it.unit == HealthObservationUnit.MDC_DIM_MMHG })
    }

    @Test
    fun shortPacketOrUnknownClassGivesNoObservation() {
        // The first 20 bytes of a packet that declares 25, then a 2-byte packet, then class 0x09:
        // each gives null and not a partial observation.
        assertNull(Observation.parse(bytes(*weight.copyOf(20)), device))
        assertNull(Observation.parse(bytes(0x01, 25), device))
        assertNull(Observation.parse(bytes(0x09, 5, 0, 0, 0), device))
    }

    @Test
    fun bundleMembersShareTheBundleTimeStampAndPatient() {
        // Bundle: time stamp and patient in the bundle header, one numeric member without them
        val member = intArrayOf(0x01, 15, 0, 0x01, 0x00, 0x40, 0xE1, 0x02, 0x00, 0xC3, 0x06, 0xD3, 0x02, 0x00, 0xFF)
        // Header of 16 bytes plus a 15-byte member gives 31, which is written into the length byte
        // only after joining.
        val header = intArrayOf(0xFF, 0, 0, 0x22, 0x00) + timeStamp + intArrayOf(7, 1)
        val packet = header + member
        packet[1] = packet.size
        // The cast fails the test if parse returns anything other than a bundle.
        val bundle = Observation.parse(bytes(*packet), device) as ObservationBundle
        val child = bundle.children.single()
        // User 7 and the time come only from the bundle header, since the member carries neither.
        assertEquals(7, child.userIndex)
        assertEquals(epoch2000 + 86_400_000L, child.timeStamp!!.date.time)
    }

    @Test
    fun readingsAreMadeOnlyForRowsTheOrganizationAccepts() {
        val observation = Observation.parse(bytes(*weight), device)!!
        // Row 32000 is not the weight's row, so it yields nothing; 32001 yields exactly one
        // reading.
        assertTrue(observation.toFlowsheetReadings(map(32000)).isEmpty())
        val reading = observation.toFlowsheetReadings(map(32001)).single()
        assertEquals(32001, reading.getDataType())
        assertEquals(72.3, reading.getValue() as Double, 0.0)
        // The reading keeps the observation's own time, not the time of conversion.
        assertEquals(epoch2000 + 86_400_000L, reading.getDate()!!.time)
    }
}
