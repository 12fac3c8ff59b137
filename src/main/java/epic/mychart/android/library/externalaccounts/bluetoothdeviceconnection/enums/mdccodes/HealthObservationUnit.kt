package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader
import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingUnit

/**
 * Unit codes of health observations, each mapped to the flowsheet reading unit it is shown in.
 */
internal enum class HealthObservationUnit(
    val code: UShort,
    val readingUnit: FlowsheetReadingUnit
) {

    /**
     * Codes are 16-bit values. Adding an entry here makes its code resolvable through fromCode and
     * fromArray.
     */
    MDC_DIM_PERCENT(0x0220u, FlowsheetReadingUnit.Percentage),
    MDC_DIM_X_M(0x0500u, FlowsheetReadingUnit.Meter),
    MDC_DIM_CENTI_M(0x0511u, FlowsheetReadingUnit.Centimeter),
    MDC_DIM_FOOT(0x0540u, FlowsheetReadingUnit.Foot),
    MDC_DIM_INCH(0x0560u, FlowsheetReadingUnit.Inch),
    MDC_DIM_L(0x0640u, FlowsheetReadingUnit.Liter),
    MDC_DIM_MILLI_L(0x0652u, FlowsheetReadingUnit.Milliliter),
    MDC_DIM_G(0x06C0u, FlowsheetReadingUnit.Gram),
    MDC_DIM_KILO_G(0x06C3u, FlowsheetReadingUnit.Kilogram),
    MDC_DIM_MILLI_G(0x06D2u, FlowsheetReadingUnit.Milligram),
    MDC_DIM_LB(0x06E0u, FlowsheetReadingUnit.Pound),
    MDC_DIM_OZ(0x0700u, FlowsheetReadingUnit.Ounce),

    MDC_DIM_MILLI_G_PER_DL(0x0852u, FlowsheetReadingUnit.MilligramsPerDeciliter),
    MDC_DIM_BEAT_PER_MIN(0x0AA0u, FlowsheetReadingUnit.BeatsPerMinute),
    MDC_DIM_RESP_PER_MIN(0x0AE0u, FlowsheetReadingUnit.BreathsPerMinute),
    MDC_DIM_L_PER_MIN(0x0C00u, FlowsheetReadingUnit.LitersPerMinute),
    MDC_DIM_MMHG(0x0F20u, FlowsheetReadingUnit.MillimetersOfMercury),
    MDC_DIM_FAHR(0x1140u, FlowsheetReadingUnit.DegreesFahrenheit),
    MDC_DIM_MILLI_MOLE_PER_L(0x1272u, FlowsheetReadingUnit.MillimolesPerLiter),
    MDC_DIM_DEGC(0x17A0u, FlowsheetReadingUnit.DegreesCelsius),
    MDC_DIM_KILO_G_PER_M_SQ(0x1E43u, FlowsheetReadingUnit.KilogramsPerSquareMeter)

    ;

    companion object {
        /**
         * Finds the [HealthObservationUnit] that correlates to a [code], or null if none can be found.
         *
         * @param code The 2-byte unit code.
         *
         */
        fun fromCode(code: UShort): HealthObservationUnit? {
            // Linear scan in declaration order, so each code must stay unique or later entries
            // with the same code never match. An unknown code gives null rather than throwing.
            for (unit in entries) { if (unit.code == code) return unit }
            return null
        }

        /**
         * Reads a unit code from the array and finds the matching [HealthObservationUnit], or null.
         */
        fun fromArray(array: ByteReader): HealthObservationUnit? {
            // The value read is converted to UShort so it compares against the unsigned codes in
            // fromCode.
            return fromCode(array.readShort().toUShort())
        }
    }

    /**
     * @return The display text of the reading unit.
     */
    fun displayString(): String {
        return readingUnit.toString()
    }

}
