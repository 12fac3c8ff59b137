package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.bitflags

/**
 * Bits of the clock status byte that follows the time stamp in the current elapsed time value.
 */
internal enum class ClockStatus(val bit: Int) {
    NEEDS_TO_BE_SET(0);

    fun isPresent(flags: UByte): Boolean = (flags.toInt() shr bit) and 1 == 1
}
