package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.bitflags

/**
 * Bits of the flags byte that starts a medical UDI value, telling which parts follow.
 */
internal enum class MedicalUdiBitFlags(val bit: Int) {
    LABEL(0),
    IDENTIFIER(1);

    fun isPresent(flags: UByte): Boolean = (flags.toInt() shr bit) and 1 == 1
}
