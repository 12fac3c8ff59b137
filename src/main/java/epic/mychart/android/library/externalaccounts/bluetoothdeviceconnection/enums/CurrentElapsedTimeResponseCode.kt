/*
 * Names three current elapsed time response codes by their unsigned byte values; the companion
 * object is empty.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

internal enum class CurrentElapsedTimeResponseCode(val value: UByte) {
    TIME_SOURCE_QUALITY_TOO_LOW(128.toUByte()),
    INCORRECT_TIME_FORMAT(129.toUByte()),
    OUT_OF_RANGE(255.toUByte());

    companion object
}
