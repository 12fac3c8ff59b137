/*
 * Names six component value types by unsigned byte value and decodes one from a single byte read
 * from a ByteReader.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader

internal enum class HealthObservationComponentValueType(val value: UByte) {
    NUMERIC(1u),
    SIMPLE_DISCRETE(2u),
    STRING(3u),
    SAMPLE_ARRAY(4u),
    COMPOUND_DISCRETE_EVENT(5u),
    COMPOUND_STATE_OR_EVENT(6u);

    companion object {
        /**
         * Returns null for any byte outside 1 to 6, including 7, 8 and 255, which do name class
         * types.
         */
        internal fun fromArray(array: ByteReader): HealthObservationComponentValueType? {
            val rawValue = array.readByte().toUByte()
            return entries.find { it.value == rawValue }
        }
    }
}
