/*
 * Formats an unsigned byte as two uppercase hex digits, e.g. 10 becomes "0A".
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

internal fun UByte.toHex() = "%02X".format(0xFF and this.toInt())
