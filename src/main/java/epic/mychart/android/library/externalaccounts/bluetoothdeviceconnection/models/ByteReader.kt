package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import kotlin.math.pow

/**
 * Each successful read advances position by the bytes consumed, while a failed read returns 0 and
 * leaves position unchanged.
 */
internal class ByteReader(val bytes: UByteArray, var position: Int = 0) {
    /**
     * Reads a single byte value from the [ByteReader] at its current position.
     * @return A [UByte], or 0 if the position lies outside of the [UByteArray] contained in the [ByteReader]
     **/
    fun readByte(): UByte =
        if (position in bytes.indices) {
            bytes[position++]
        } else {
            0u
        }

    /**
     * Reads an unsigned short value from the [ByteReader] at its current position.
     *
     * Values represented in this format are in little endian format only, with a size of 2 bytes.
     * @return A [UShort], or 0 if fewer than 2 bytes remain at the current position
     **/
    fun readShort(): UShort =
        if ((0..bytes.size - Short.SIZE_BYTES).contains(position)) {
            var value = 0u
            for (i in 0 until Short.SIZE_BYTES) {
                // Byte i is shifted left by 8 * i, so bytes 0x34, 0x12 give 0x1234.
                value = value or (bytes[position + i].toUInt() and 0xFFu shl (i * 8))
            }
            position += Short.SIZE_BYTES
            value.toUShort()
        } else {
            0u
        }

    /**
     * Reads an unsigned int value from the [ByteReader] at its current position.
     *
     * Values represented in this format are in little endian format, and can be of 1 to 4 bytes.
     * @param format The number of bytes to read
     * @return A [UInt], or 0 if <code>format</code> is not between 1 and 4 or fewer than <code>format</code> bytes remain at the current position
     **/
    fun readInt(format: Int = 4): UInt =
        if (format in Byte.SIZE_BYTES..Int.SIZE_BYTES && (0..bytes.size - format).contains(position)) {
            var value = 0u
            for (i in 0 until format) {
                value = value or (bytes[position + i].toUInt() and 0xFFu shl (i * 8))
            }
            position += format
            value
        } else {
            0u
        }


    /**
     * Reads an unsigned long value from the [ByteReader] at its current position.
     *
     * Values represented in this format are in little endian format, and can be of 1 to 8 bytes.
     * @param format The number of bytes to read
     * @return A [ULong], or 0 if <code>format</code> is not between 1 and 8 or the number of bytes represented by <code>format</code> would overflow the size of the [UByteArray]
     **/
    fun readUnsignedLong(format: Int): ULong =
        if (format in Byte.SIZE_BYTES..Long.SIZE_BYTES && (0..bytes.size - format).contains(position)) {
            var value = 0uL
            for (i in 0 until format) {
                value = value or (bytes[position + i].toULong() and 0xFFuL shl (i * 8))
            }
            position += format
            value
        } else {
            0uL
        }

    /**
     * Reads a [Float] value from the [ByteReader] at its current position.
     *
     * Values represented in this format are 4 bytes: a 3 byte signed mantissa followed by a 1 byte signed exponent.
     * With an exponent of 0, reserved mantissa values stand for NaN and the infinities.
     * @return A [Float], or 0 if fewer than 4 bytes remain at the current position
     **/
    fun readSfloat(): Float =
        if ((0..bytes.size - 4).contains(position)) {
            fun convertSfloatMantissaIntToNumber(mantissa: UInt, exponent: Byte): Float {
                // Reserved values apply only with a zero exponent and are matched against the
                // sign-extended mantissa, hence the 0xFF8000xx forms.
                if (exponent.toInt() == 0) {
                    when (mantissa) {
                        0x007FFFFEu -> return Float.POSITIVE_INFINITY
                        0x007FFFFFu -> return Float.NaN
                        0xFF800000u, 0xFF800001u -> return Float.NaN
                        0xFF800002u -> return Float.NEGATIVE_INFINITY
                    }
                }
                // For example, mantissa 365 with exponent -1 gives 36.5.
                return mantissa.toInt().toFloat() * 10.0.pow(exponent.toInt()).toFloat()
            }

            // Combine the 3 byte mantissa into a 32 bit value while maintaining its sign, then read the remaining single byte for the exponent
            val value = readInt(3)
            // This sign-extends the 24-bit mantissa by filling the top byte with 0xFF when bit 23
            // is set: 0xFFFFFE becomes 0xFFFFFFFE, which is -2.
            val mantissa = value or ((if ((0x00800000u and value) > 0u) 0xFFu else 0u) shl 24)
            val exponent = readByte().toByte()

            convertSfloatMantissaIntToNumber(mantissa, exponent)
        } else {
            0f
        }
}
