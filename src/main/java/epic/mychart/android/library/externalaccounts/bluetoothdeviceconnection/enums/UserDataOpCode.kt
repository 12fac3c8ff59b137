/*
 * Names user data control point op codes by unsigned byte value and exposes each one as a
 * two-digit hex string.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

internal enum class UserDataOpCode(val value: UByte) {
    REGISTER_NEW_USER(0x01.toUByte()),
    CONSENT(0x02.toUByte()),
    DELETE_USER_DATA(0x03.toUByte()),
    LIST_ALL_USERS(0x04.toUByte()),
    DELETE_USERS(0x05.toUByte()),
    RESPONSE_CODE(0x20.toUByte());

    /**
     * Built from the shared formatter, e.g. REGISTER_NEW_USER gives "01" and RESPONSE_CODE gives
     * "20".
     */
    val hexString: String
        get() = this.value.toHex()

    companion object
}
