package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.bitflags

/**
 * Bits of the flags byte that starts an elapsed-time time stamp. Bits 2 and 3 hold the time
 * resolution (see HealthObservationTimeResolution.fromFlags).
 */
internal enum class TimeStampFlag(val bit: Int) {
    IS_TICK_COUNTER(0),
    IS_UTC(1),
    OFFSET_USED(4),
    FROM_CURRENT_TIMELINE(5);

    fun isPresent(flags: UByte): Boolean = (flags.toInt() shr bit) and 1 == 1
}
