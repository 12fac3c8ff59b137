/*
 * Builds BLE advertisement bytes by hand and feeds them to BluetoothBeacon.fromScanData, checking
 * which layouts parse into a beacon and how a monitored beacon matches a scanned one. A valid scan
 * is the three-byte flags record followed by one manufacturer record from beaconRecord, sometimes
 * with zero padding after it. The rejection test changes that layout one way at a time.
 */
package com.brivitra.patientengagement.bluetooth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Advertisement bytes as a BLE scan record delivers them: a flags record, then one
 * manufacturer-specific record holding the beacon UUID, major and minor.
 */
class BluetoothBeaconScanDataTest {

    private val flags = bytes(0x02, 0x01, 0x06)
    private val uuid = bytes(
        0x2F, 0x23, 0x44, 0x54, 0xCF, 0x6D, 0x4A, 0x0F,
        0xAD, 0xF2, 0xF4, 0x91, 0x1B, 0xA9, 0xFF, 0xA6
    )

    /**
     * Takes Ints so hex literals above 0x7F can be written; toByte keeps the low eight bits, so
     * 0xFF becomes -1.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /**
     * The first byte counts every byte after itself: the type 0xFF, the three bytes 0x4C 0x00
     * 0x02, the payload length byte, then the payload, hence size + 5. A UUID plus five bytes is a
     * 21-byte payload, so the record starts with 26.
     */
    private fun beaconRecord(payload: ByteArray): ByteArray =
        bytes(payload.size + 5, 0xFF, 0x4C, 0x00, 0x02, payload.size) + payload

    @Test
    fun fullBeaconRecordGivesUuidMajorAndMinor() {
        // major 0x0102 = 258, minor 0xFF01 = 65281, then the tx power byte
        val scan = flags + beaconRecord(uuid + bytes(0x01, 0x02, 0xFF, 0x01, 0xC5)) + ByteArray(10)

        // The ten zero bytes after the record do not stop the parse.
        val beacon = BluetoothBeacon.fromScanData(scan)!!

        assertEquals("2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6", beacon.uuid)
        assertEquals(beacon.uuid, beacon.uniqueId)
        assertEquals(258, beacon.major)
        assertEquals(65281, beacon.minor)
    }

    @Test
    fun recordWithOnlyAUuidHasNoMajorOrMinor() {
        val beacon = BluetoothBeacon.fromScanData(flags + beaconRecord(uuid))!!

        assertEquals("2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6", beacon.uuid)
        // With no bytes after the UUID, major and minor come back null, not zero.
        assertNull(beacon.major)
        assertNull(beacon.minor)
    }

    @Test
    fun dataThatIsNotABeaconIsRejected() {
        val record = beaconRecord(uuid + bytes(0x00, 0x01, 0x00, 0x02, 0xC5))
        assertNull(BluetoothBeacon.fromScanData(null))
        assertNull(BluetoothBeacon.fromScanData(ByteArray(0)))
        // no flags record first
        assertNull(BluetoothBeacon.fromScanData(record))
        // a third record
        assertNull(BluetoothBeacon.fromScanData(flags + record + bytes(0x02, 0x0A, 0x00)))
        // a record length that runs past the data
        assertNull(BluetoothBeacon.fromScanData(flags + record.copyOf(record.size - 3)))
        // not a manufacturer record
        val otherType = record.copyOf().also { it[1] = 0x09 }
        // Byte 1 of the record is its type, so 0x09 replaces the manufacturer type 0xFF.
        assertNull(BluetoothBeacon.fromScanData(flags + otherType))
        // payload shorter than a UUID
        assertNull(BluetoothBeacon.fromScanData(flags + beaconRecord(uuid.copyOf(12))))
    }

    @Test
    fun monitoredBeaconWithoutMajorOrMinorMatchesAnyRegionValues() {
        val scanned = BluetoothBeacon.fromScanData(flags + beaconRecord(uuid + bytes(0x00, 0x07, 0x00, 0x09, 0xC5)))!!

        // The lowercase UUID still matches the uppercase one, and null major and minor on the
        // monitored beacon accept the scanned 7 and 9.
        assertTrue(BluetoothBeacon("door", "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", null, null).isMatchingBeacon(scanned))
        assertTrue(BluetoothBeacon("door", scanned.uuid, 7, 9).isMatchingBeacon(scanned))
        // Once a minor is given it must equal the scanned one: 8 against 9 fails.
        assertFalse(BluetoothBeacon("door", scanned.uuid, 7, 8).isMatchingBeacon(scanned))
        assertFalse(BluetoothBeacon("door", "00000000-0000-0000-0000-000000000000", null, null).isMatchingBeacon(scanned))
    }
}
