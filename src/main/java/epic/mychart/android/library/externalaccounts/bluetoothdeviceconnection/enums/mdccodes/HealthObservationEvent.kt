/*
 * Enumerates health observation event codes as 32-bit unsigned values and resolves raw values back
 * to entries. fromArray reads one value from a ByteReader and hands it to fromCode, which searches
 * the entries and yields null for any value it does not know, so parsing code gets an optional
 * event rather than an error. Unlike the device code enums, these entries do not implement
 * DeviceCode and have no display text.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader

@SuppressWarnings("SpellCheckingInspection")
internal enum class HealthObservationEvent(val code: UInt) {
    MDC_EVT(0x30000u),
    MDC_EVT_ABNORM(0x30002u),
    MDC_EVT_ABSENT(0x30004u),
    MDC_EVT_ACTIVE(0x30006u),
    MDC_EVT_ALARM(0x30008u),
    MDC_EVT_CONN(0x3000cu),
    MDC_EVT_CONTAM(0x3000eu),
    MDC_EVT_DEFECT(0x30010u),
    MDC_EVT_DEPLET(0x30012u),
    MDC_EVT_DETEC(0x30014u),
    MDC_EVT_DISCONN(0x30016u),
    MDC_EVT_SIG_QUALITY(0x30018u),
    MDC_EVT_EMPTY(0x3001au),
    MDC_EVT_EQU(0x3001cu),
    MDC_EVT_ERR(0x3001eu),
    MDC_EVT_ERRATIC(0x30020u),
    MDC_EVT_EXCESS(0x30022u),
    MDC_EVT_EXH(0x30024u),
    MDC_EVT_FAIL(0x30026u),
    MDC_EVT_HI(0x30028u),
    MDC_EVT_HI_GT_LIM(0x3002au),
    MDC_EVT_HI_VAL_GT_LIM(0x3002cu),
    MDC_EVT_INCORRECT(0x3002eu),
    MDC_EVT_INFILT(0x30030u),
    MDC_EVT_INGRESS(0x30032u),
    MDC_EVT_INOP(0x30034u),
    MDC_EVT_INTERF(0x30036u),
    MDC_EVT_INTERRUP(0x30038u),
    MDC_EVT_IRREG(0x3003au),
    MDC_EVT_LEAK(0x3003cu),
    MDC_EVT_LO(0x3003eu),
    MDC_EVT_LO_LT_LIM(0x30040u),
    MDC_EVT_LO_VAL_LT_LIM(0x30042u),
    MDC_EVT_LOST(0x30044u),
    MDC_EVT_MALF(0x30046u),
    MDC_EVT_MODE(0x30048u),
    MDC_EVT_NOISY(0x3004au),
    MDC_EVT_NOT_DEFLATED(0x3004eu),
    MDC_EVT_OBSTRUC(0x30050u),
    MDC_EVT_OVER(0x30058u),
    MDC_EVT_OVERFLOW(0x3005au),
    MDC_EVT_PROB(0x3005cu),
    MDC_EVT_REVERSED(0x30060u),
    MDC_EVT_SHORT(0x30064u),
    MDC_EVT_STAT_DISP_STOP(0x30066u),
    MDC_EVT_SUBATMOS(0x30068u),
    MDC_EVT_SUST(0x3006au),
    MDC_EVT_UNANALYZEABLE(0x3006cu),
    MDC_EVT_UNAVAIL(0x3006eu),
    MDC_EVT_UNDEF(0x30070u),
    MDC_EVT_UNDER(0x30072u),
    MDC_EVT_UNEQU(0x30074u),
    MDC_EVT_UNK(0x30076u),
    MDC_EVT_UNPLUGGED(0x30078u),
    MDC_EVT_VIOL(0x3007au),
    MDC_EVT_WARMING(0x3007cu),
    MDC_EVT_WARN(0x3007eu),
    MDC_EVT_WEAK(0x30080u),
    MDC_EVT_RECOV_ERR(0x30082u),
    MDC_EVT_UNINTEN_INOP(0x30084u),
    MDC_EVT_UNRECOV_ERR(0x30086u),
    MDC_EVT_BREATH_ABSENT(0x30088u),
    MDC_EVT_CALIB_FAIL(0x3008au),
    MDC_EVT_COMM_LOST(0x3008cu),
    MDC_EVT_CONFIG_ERR(0x3008eu),
    MDC_EVT_DATA_ACQN_PROB(0x30090u),
    MDC_EVT_FUNC_UNAVAIL(0x30092u),
    MDC_EVT_GAIN_HI(0x30094u),
    MDC_EVT_GAIN_LO(0x30096u),
    MDC_EVT_HANDL_ERR(0x30098u),
    MDC_EVT_INFLAT_OVER(0x3009au),
    MDC_EVT_MIX_ERR(0x3009cu),
    MDC_EVT_POSN_IRREG(0x3009eu),
    MDC_EVT_POSN_PROB(0x300a0u),
    MDC_EVT_PROC_ERR(0x300a2u),
    MDC_EVT_RANGE_ERR(0x300a4u),
    MDC_EVT_RANGE_OVER(0x300a6u),
    MDC_EVT_RANGE_UNDER(0x300a8u),
    MDC_EVT_SHAPE_ERR(0x300aau),
    MDC_EVT_SIG_ERRATIC(0x300acu),
    MDC_EVT_SRC_ABSENT(0x300aeu),
    MDC_EVT_SUPPLY_LO(0x300b0u),
    MDC_EVT_SUPPLY_PROB(0x300b2u),
    MDC_EVT_SVC_QUALITY(0x300b4u),
    MDC_EVT_SYNCH_ERR(0x300b6u),
    MDC_EVT_SYNCH_INOP(0x300b8u),
    MDC_EVT_TIMEOUT_ERR(0x300bau),
    MDC_EVT_VIB_PROB(0x300bcu),
    MDC_EVT_WEDGE_OCCL(0x300beu),
    MDC_EVT_BATT_FAIL(0x300c0u),
    MDC_EVT_BATT_LO(0x300c2u),
    MDC_EVT_BATT_MALF(0x300c4u),
    MDC_EVT_BATT_PROB(0x300c6u),
    MDC_EVT_VENT_OCCL(0x300c8u),
    /**
     * This entry sits out of numeric order between 0x300c8 and 0x300cc; fromCode checks every
     * entry rather than relying on ordering, so its placement here does not affect lookup.
     */
    MDC_EVT_BUFF_OVERFLOW(0x301f6u),
    MDC_EVT_CABLE_SHORT(0x300ccu);


    internal companion object {
        /**
         * Returns the first entry whose code equals the argument, scanning in declaration order;
         * for example 0x30028u gives MDC_EVT_HI and 0x30029u gives null.
         */
        fun fromCode(code: UInt): HealthObservationEvent? {
            for (eventType in HealthObservationEvent.entries) {
                if (eventType.code == code) {
                    return eventType
                }
            }

            return null
        }

        @OptIn(ExperimentalStdlibApi::class)
        fun fromArray(array: ByteReader): HealthObservationEvent? {
            return fromCode(array.readInt())
        }
    }
}
