/*
 * Maps 32-bit unsigned measurement codes to entries that also carry an integer dataType, and
 * resolves raw values back to entries through fromCode or, straight from a ByteReader, through
 * fromArray. An unknown code yields null in both paths.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader

@SuppressWarnings("SpellCheckingInspection")
internal enum class HealthObservationType(val code: UInt, val dataType: Int) {
    MDC_ATTR_PT_HEIGHT(68060u, 32000),
    MDC_ATTR_PT_WEIGHT(68063u, 32001),
    MDC_ATTR_PT_LBM(68137u, 32002),
    MDC_ECG_HEART_RATE(147842u, 32005),
    MDC_PULS_RATE(149514u, 32005),
    MDC_PULS_OXIM_PULS_RATE(149530u, 32005),
    MDC_PRESS_BLD(150016u, 32105),
    MDC_PRESS_BLD_SYS(150017u, 32007),
    MDC_PRESS_BLD_DIA(150018u, 32008),
    MDC_PRESS_BLD_MEAN(150019u, 32105),
    MDC_PRESS_BLD_NONINV(150020u, 32105),
    MDC_PRESS_BLD_NONINV_SYS(150021u, 32007),
    MDC_PRESS_BLD_NONINV_DIA(150022u, 32008),
    MDC_PRESS_BLD_NONINV_MEAN(150023u, 32105),
    MDC_SAT_O2(150324u, 32010),
    MDC_TEMP(150344u, 32006),
    MDC_TEMP_BODY(150364u, 32006),
    MDC_PULS_OXIM_SAT_O2(150456u, 32010),
    MDC_RESP_RATE(151562u, 32009),
    MDC_FLOW_AWAY_EXP_FORCED_PEAK(152584u, 32017),
    MDC_VOL_AWAY_EXP_FORCED_1S(152586u, 32016),
    MDC_CONC_GLU_VEN(159836u, 32012),
    MDC_CONC_GLU_GEN(160020u, 32012),
    MDC_CONC_GLU_CAPILLARY_WHOLEBLOOD(160184u, 32012),
    MDC_CONC_GLU_VENOUS_WHOLEBLOOD(160192u, 32012),
    MDC_CONC_GLU_UNDETERMINED_WHOLEBLOOD(160364u, 32012),
    MDC_MASS_BODY_ACTUAL(188736u, 32001),
    MDC_LEN_BODY_ACTUAL(188740u, 32000),
    MDC_BODY_FAT(188748u, 32004),
    MDC_RATIO_MASS_BODY_LEN_SQ(188752u, 32003),
    MDC_VOL_AWAY_EXP_FORCED_CAPACITY(188928u, 32015);

    internal companion object {
        /**
         * A linear search in declaration order; 150017u gives MDC_PRESS_BLD_SYS, while any value
         * not listed gives null.
         */
        fun fromCode(code: UInt): HealthObservationType? {
            for (eventType in HealthObservationType.entries) {
                if (eventType.code == code) {
                    return eventType
                }
            }

            return null
        }

        @OptIn(ExperimentalStdlibApi::class)
        fun fromArray(array: ByteReader): HealthObservationType? {
            return fromCode(array.readInt())
        }
    }
}
