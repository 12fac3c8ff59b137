/*
 * Names three Generic Health Sensor control point response codes and turns a raw code byte into a
 * readable message that always starts with the control point label.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

internal enum class GenericHealthSensorResponseCode(val value: UByte) {
    SUCCESS(128.toUByte()),
    COMMAND_NOT_SUPPORTED(129.toUByte()),
    CCCD_IMPROPERLY_CONFIGURED(253.toUByte());

    companion object {
        /**
         * Matches the byte against each entry's value; any other code falls through to the unknown
         * message with two uppercase hex digits, e.g. 5 gives "Unknown Response Code (05)".
         */
        internal fun describe(code: UByte): String {
            return "GHS Control Point - " + when (code) {
                SUCCESS.value -> "Command Successful"
                COMMAND_NOT_SUPPORTED.value -> "Command Not Supported"
                CCCD_IMPROPERLY_CONFIGURED.value -> "CCCD Improperly Configured"
                else -> "Unknown Response Code (" + code.toHex() + ")"
            }
        }
    }
}
