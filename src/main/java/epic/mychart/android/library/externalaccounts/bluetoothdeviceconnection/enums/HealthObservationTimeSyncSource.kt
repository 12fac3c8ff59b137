/*
 * Names eight time sync sources by unsigned byte value and decodes one from a single byte read
 * from a ByteReader.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader

internal enum class HealthObservationTimeSyncSource(val value: UByte) {
    UNKNOWN(0u),
    NETWORK_TIME_PROTOCOL(1u),
    GLOBAL_POSITIONING_SYSTEM(2u),
    RADIO_SIGNAL(3u),
    MANUAL(4u),
    ATOMIC_CLOCK(5u),
    CELLULAR_NETWORK(6u),
    NONE(7u);

    companion object {
        /**
         * Unlike the class and component readers, never returns null: any unlisted byte, such as 8
         * or 255, maps to UNKNOWN, the same result as byte 0.
         */
        internal fun fromArray(array: ByteReader): HealthObservationTimeSyncSource {
            val rawValue = array.readByte().toUByte()
            return entries.find { it.value == rawValue } ?: UNKNOWN
        }
    }
}
