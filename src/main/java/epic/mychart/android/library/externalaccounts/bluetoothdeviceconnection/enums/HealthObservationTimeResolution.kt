/*
 * Gives four time resolutions a 2-bit code, scales millisecond timestamps to and from counts in
 * each resolution, and decodes the resolution from a flags byte.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

internal enum class HealthObservationTimeResolution(val value: UByte) {
    ONE_SECOND(0u),
    ONE_HUNDRED_MILLISECONDS(1u),
    ONE_MILLISECOND(2u),
    ONE_HUNDRED_MICROSECONDS(3u);

    /**
     * Integer division truncates toward zero, so 1999 ms at ONE_SECOND becomes 1 and at
     * ONE_HUNDRED_MILLISECONDS becomes 19.
     */
    fun convertMillisecondsToTimeValue(milliseconds: Long): Long {
        return when (this) {
            ONE_SECOND -> milliseconds / 1000L
            ONE_HUNDRED_MILLISECONDS -> milliseconds / 100L
            ONE_MILLISECOND -> milliseconds
            ONE_HUNDRED_MICROSECONDS -> milliseconds * 10L
        }
    }

    /**
     * Inverse of the conversion above; a round trip through a coarser resolution drops the
     * truncated remainder, e.g. 1999 ms to one second and back gives 1000.
     */
    fun convertTimeValueToMilliseconds(timeValue: Long): Long {
        return when (this) {
            ONE_SECOND -> timeValue * 1000L
            ONE_HUNDRED_MILLISECONDS -> timeValue * 100L
            ONE_MILLISECOND -> timeValue
            ONE_HUNDRED_MICROSECONDS -> timeValue / 10L
        }
    }

    companion object {
        /**
         * Masking with 255 before shifting keeps a negative byte from sign-extending; e.g. flags
         * 0x0C give (12 shr 2) and 3 = 3, ONE_HUNDRED_MICROSECONDS.
         */
        internal fun fromFlags(value: Byte): HealthObservationTimeResolution {
            // Right shift the flag by 2, then apply the 2 rightmost bits mask
            val shift = (value.toInt() and 255).shr(2)
            val resolutionValue = shift and 3 // 00000011
            return entries.find { (it.value.toInt() and 255) == resolutionValue }
                ?: throw IllegalArgumentException("Invalid flag data")
        }
    }
}
