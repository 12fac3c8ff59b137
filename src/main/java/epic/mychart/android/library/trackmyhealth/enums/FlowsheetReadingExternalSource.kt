package epic.mychart.android.library.trackmyhealth.enums

/**
 * Where a flowsheet reading came from. [value] is stored in job extras and web parameters,
 * [string] is the platform name stored with linked devices and readings.
 */
enum class FlowsheetReadingExternalSource(val value: Int, val string: String) {
    UNKNOWN(0, "Unknown"),
    GOOGLE_FIT(1, "GoogleFit"),
    HEALTH_CONNECT(2, "HealthConnect"),
    BLUETOOTH_LOW_ENERGY(3, "BluetoothLowEnergy");

    companion object {
        /**
         * @return The source with this value, or [UNKNOWN] when none matches.
         */
        @JvmStatic
        fun getExternalSource(value: Int): FlowsheetReadingExternalSource =
            entries.firstOrNull { it.value == value } ?: UNKNOWN

        /**
         * @return The source with this platform name (case ignored), or [UNKNOWN] when none matches.
         */
        @JvmStatic
        fun getExternalSource(string: String?): FlowsheetReadingExternalSource =
            entries.firstOrNull { it.string.equals(string, ignoreCase = true) } ?: UNKNOWN
    }
}
