/*
 * Names nine health observation class types by unsigned byte value and decodes one from a single
 * byte read from a ByteReader.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader

internal enum class HealthObservationClassType(val value: UByte) {
    NUMERIC(1u),
    SIMPLE_DISCRETE(2u),
    STRING(3u),
    SAMPLE_ARRAY(4u),
    COMPOUND_DISCRETE_EVENT(5u),
    COMPOUND_STATE_OR_EVENT(6u),
    COMPOUND(7u),
    TLV_ENCODED(8u),
    BUNDLE(255u);

    companion object {
        /**
         * Reads one byte and converts it to unsigned, so a signed -1 compares as 255 and yields
         * BUNDLE; bytes with no entry, such as 9, yield null.
         */
        internal fun fromArray(array: ByteReader): HealthObservationClassType? {
            val rawValue = array.readByte().toUByte()
            return entries.find { it.value == rawValue }
        }
    }
}
