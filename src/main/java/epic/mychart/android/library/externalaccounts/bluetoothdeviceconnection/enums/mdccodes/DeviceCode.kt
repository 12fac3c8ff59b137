package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes

import android.content.Context
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader

/**
 * Common type of device codes.
 *
 */
interface DeviceCode {
    /** The 16-bit MDC code. */
    val code: UShort

    /** The text shown for this code, or null when it has none. */
    fun displayString(context: Context): String?

    /**
     * Factory used for parsing device codes.
     *
     */
    companion object DeviceCodeFactory {
        /**
         * Parses the bytes at the reading's current index into a Device Code.
         *
         * @return The Device Code, a specialization if one matches, else a sub-specialization or null.
         *
         */
        internal fun parse(array: ByteReader): DeviceCode? {
            val code = array.readShort()
            // Specializations are tried first, so a code both enums know always parses as a
            // DeviceSpecialization. The short is read once and shared by both lookups.
            return DeviceSpecialization.fromCode(code) ?: DeviceSubSpecialization.fromCode(code)
        }

    }
}
