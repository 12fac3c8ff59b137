package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums

/**
 * Op codes written to the Generic Health Sensor control point.
 */
internal enum class GenericHealthSensorOpCode(val value: UByte) {
    START_SENDING_LIVE_OBSERVATIONS(0x01.toUByte()),
    STOP_SENDING_LIVE_OBSERVATIONS(0x02.toUByte());
}
