/*
 * Parses raw BLE advertisement bytes into an iBeacon identity and tests whether a seen beacon
 * matches a monitored one. fromScanData splits the record into length-prefixed chunks and requires
 * exactly two of them: a flags chunk, then a manufacturer-data chunk. It then reads the UUID and
 * the optional major and minor from fixed offsets in the second chunk. Every parse step returns
 * null on malformed input rather than throwing, and beacons built here reuse the UUID string as
 * uniqueId.
 */
package com.brivitra.patientengagement.bluetooth

import java.util.Locale

class BluetoothBeacon (uniqueId: String, uuid: String, major: Int?, minor: Int?) {
    val major: Int? = major

    val minor: Int? = minor
    val uniqueId: String = uniqueId

    val uuid: String = uuid

    /**
     * A null major or minor on the receiver acts as a wildcard, so the check is one-sided: {U,
     * null, null}.isMatchingBeacon({U, 1, 2}) is true but the reverse is false. UUIDs are compared
     * case-insensitively.
     */
    fun isMatchingBeacon(other: BluetoothBeacon): Boolean {
        if (this.uuid.lowercase(Locale.ROOT) != other.uuid.lowercase(Locale.ROOT)) {
            return false
        }
        if (this.major != null && this.major != other.major) {
            return false
        }
        return if (this.minor != null && this.minor != other.minor) {
            false
        } else true
    }

    companion object {
        /**
         * Each chunk is a length byte n followed by n bytes, and the copy keeps the length byte at
         * index 0. A zero length byte stops parsing and returns the chunks found so far; a
         * negative length, or one that runs past the array, gives null. Example: [2,1,6,0] yields
         * one chunk [2,1,6].
         */
        private fun parseDataChunks(data: ByteArray?): List<ByteArray>? {
            if (data == null) {
                return null
            }
            val dataChunks: MutableList<ByteArray> = ArrayList()
            var currentChunk: ByteArray? = null
            var currentIdx = 0
            for (i in data.indices) {
                val byte = data[i]
                if (currentChunk == null) {
                    if (byte.toInt() == 0) {
                        return dataChunks
                    } else if (data.size <= i + byte) {
                        return null
                    } else if (byte < 0) {
                        return null
                    }
                    currentChunk = ByteArray(byte.toInt() + 1)
                    currentChunk[0] = byte
                    currentIdx = 1
                } else {
                    currentChunk[currentIdx] = byte
                    ++currentIdx
                    if (currentIdx >= currentChunk.size) {
                        dataChunks.add(currentChunk)
                        currentChunk = null
                        currentIdx = 0
                    }
                }
            }
            return dataChunks
        }

        /**
         * Offsets are within the chunk: 1 is the type, 5 is the count of bytes from index 6 on, 6
         * to 21 hold the UUID, 22 to 23 hold major and 24 to 25 hold minor. A 26-byte chunk passes
         * the length check only when byte 5 is 20, since 26 - 6 = 20.
         */
        private fun parseIBeaconData(beaconData: ByteArray): BluetoothBeacon? {
            if (beaconData.size < 6) {
                return null
            }
            if (beaconData[1] != 0xFF.toByte()) {
                return null
            }
            if (beaconData[5].toInt() != beaconData.size - 6) { // Check if the full data length is correct
                return null
            }
            if (beaconData[5] < 16) { // Data length must be at least 16 for uuid
                return null
            }
            val uuid = parseUUID(
                beaconData.copyOfRange(0x06, 0x16)
            )
            if (uuid == null) {
                return null
            }
            // With 16 to 19 payload bytes only the UUID is present, so the resulting beacon
            // matches any major and minor.
            if (beaconData[5] < 20) { // If data length is not at least 20, major and minor data is missing
                return BluetoothBeacon(uuid, uuid, null, null)
            }
            val major = parseInt(
                beaconData.copyOfRange(0x16, 0x18)
            )
            val minor = parseInt(
                beaconData.copyOfRange(0x18, 0x1A)
            )
            return BluetoothBeacon(uuid, uuid, major, minor)
        }

        /**
         * Right-aligns the bytes in a 4-byte buffer and reads them big-endian as unsigned, so
         * [0x01, 0x02] becomes 00 00 01 02, which is 258.
         */
        private fun parseInt(data: ByteArray): Int {
            val buffer = ByteArray(4)
            for (i in data.indices) {
                buffer[buffer.size - data.size + i] = data[i]
            }
            return (((buffer[0].toInt() and 0xFF) shl 24) or
                    ((buffer[1].toInt() and 0xFF) shl 16) or
                    ((buffer[2].toInt() and 0xFF) shl 8) or
                    (buffer[3].toInt() and 0xFF))
        }

        /**
         * Produces upper-case hex with a dash after bytes 3, 5, 7 and 9, giving the 8-4-4-4-12
         * layout.
         */
        private fun parseUUID(uuidData: ByteArray): String? {
            if (uuidData.size != 16) {
                return null
            }
            val uuidString = StringBuilder()
            for (i in uuidData.indices) {
                uuidString.append(String.format("%02X", uuidData[i]))
                if (i == 3 || i == 5 || i == 7 || i == 9) {
                    uuidString.append("-")
                }
            }
            return uuidString.toString()
        }

        /**
         * Expects length 2 and type 0x01; the flag value in the third byte is not examined.
         */
        private fun verifyFlagsChunk(flagChunk: ByteArray): Boolean {
            if (flagChunk.size != 3) {
                return false // Flag chunk must be 3 bytes long
            }
            if (flagChunk[0].toInt() != 0x02) {
                return false
            }
            return flagChunk[1].toInt() == 0x01
        }

        fun fromScanData(scanData: ByteArray?): BluetoothBeacon? {
            if (scanData == null || scanData.isEmpty()) {
                return null
            }
            val dataChunks = parseDataChunks(scanData)
            if (dataChunks == null || dataChunks.size != 2) {
                // dataChunks size not 2 means it wasn't a beacon
                return null
            }
            if (!verifyFlagsChunk(dataChunks[0])) {
                return null
            }
            return parseIBeaconData(dataChunks[1])
        }
    }
}
