/*
 * Names five user data response codes by unsigned byte value and gives each one a fixed readable
 * message.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

internal enum class UserDataResponseCode(val value: UByte) {
    SUCCESS(0x01.toUByte()),
    OP_CODE_NOT_SUPPORTED(0x02.toUByte()),
    INVALID_PARAMETER(0x03.toUByte()),
    OPERATION_FAILED(0x04.toUByte()),
    USER_NOT_AUTHORIZED(0x05.toUByte());

    /**
     * The when has no else branch, so adding an entry to this enum requires adding its message
     * here or the code will not compile.
     */
    val debugMessage: String
        get() = when (this) {
            SUCCESS -> "Operation Successful"
            OP_CODE_NOT_SUPPORTED -> "Op Code Not Supported"
            INVALID_PARAMETER -> "Invalid Parameter"
            OPERATION_FAILED -> "Operation Failed"
            USER_NOT_AUTHORIZED -> "User Not Authorized"
        }

    companion object
}
