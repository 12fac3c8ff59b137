/*
 * Maps 16-bit unsigned device specialization codes to enum entries, each paired with an Android
 * string resource for its user-facing label. A code received as a UShort is resolved through
 * fromCode, and the entry it returns is turned into localized text by displayString, which needs a
 * Context to look up the resource. The entries implement DeviceCode, so callers can hold them
 * alongside other code enums and read code or call displayString without knowing the concrete
 * type.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes

import android.content.Context
import epic.mychart.android.library.R

/**
 * code is the key that fromCode matches against, and every entry has a different one;
 * stringResource is read only by displayString.
 */
internal enum class DeviceSpecialization (override val code: UShort, val stringResource: Int) : DeviceCode {
    MDC_DEV_SPEC_PROFILE_HYDRA(0x1000u, R.string.wp_bluetooth_device_type_hydra),
    MDC_DEV_SPEC_PROFILE_INFUS(0x1001u, R.string.wp_bluetooth_device_type_infusion_pump),
    MDC_DEV_SPEC_PROFILE_VENT(0x1002u, R.string.wp_bluetooth_device_type_ventilator),
    MDC_DEV_SPEC_PROFILE_VS_MON(0x1003u, R.string.wp_bluetooth_device_type_vital_signs_monitor),
    MDC_DEV_SPEC_PROFILE_PULS_OXIM(0x1004u, R.string.wp_bluetooth_device_type_pulse_oximeter),
    MDC_DEV_SPEC_PROFILE_DEFIB(0x1005u, R.string.wp_bluetooth_device_type_defibrillator),
    MDC_DEV_SPEC_PROFILE_ECG(0x1006u, R.string.wp_bluetooth_device_type_ecg),
    MDC_DEV_SPEC_PROFILE_BP(0x1007u, R.string.wp_bluetooth_device_type_blood_pressure_monitor),
    MDC_DEV_SPEC_PROFILE_TEMP(0x1008u, R.string.wp_bluetooth_device_type_temperature_monitor),
    MDC_DEV_SPEC_PROFILE_AIRWAY_FLOW(0x1009u, R.string.wp_bluetooth_device_type_airway_flow),
    MDC_DEV_SPEC_PROFILE_CARD_OUT(0x100au, R.string.wp_bluetooth_device_type_cardiac_output),
    MDC_DEV_SPEC_PROFILE_CAPNOM(0x100bu, R.string.wp_bluetooth_device_type_capnometer),
    MDC_DEV_SPEC_PROFILE_CALC_HEMO(0x100cu, R.string.wp_bluetooth_device_type_haemodynamic_calculator),
    MDC_DEV_SPEC_PROFILE_CALC_PULM(0x100du, R.string.wp_bluetooth_device_type_pulmonary_calculator),
    MDC_DEV_SPEC_PROFILE_RESP(0x100eu, R.string.wp_bluetooth_device_type_respiration_monitor),
    MDC_DEV_SPEC_PROFILE_SCALE(0x100fu, R.string.wp_bluetooth_device_type_weight_scale),
    /**
     * No entry uses 0x1010, and later codes skip further values such as 0x101a, 0x101b and 0x1020,
     * so fromCode returns null for those.
     */
    MDC_DEV_SPEC_PROFILE_GLUCOSE(0x1011u, R.string.wp_bluetooth_device_type_glucose_monitor),
    MDC_DEV_SPEC_PROFILE_COAG(0x1012u, R.string.wp_bluetooth_device_type_coag_inr),
    MDC_DEV_SPEC_PROFILE_INSULIN_PUMP(0x1013u, R.string.wp_bluetooth_device_type_insulin_pump),
    MDC_DEV_SPEC_PROFILE_BCA(0x1014u, R.string.wp_bluetooth_device_type_body_composition_analyzer),
    MDC_DEV_SPEC_PROFILE_PEFM(0x1015u, R.string.wp_bluetooth_device_type_peak_expiratory_flow_monitor),
    MDC_DEV_SPEC_PROFILE_URINE_ANALYZER(0x1016u, R.string.wp_bluetooth_device_type_urine_analyzer),
    MDC_DEV_SPEC_PROFILE_SLEEP_QUALITY(0x1017u, R.string.wp_bluetooth_device_type_sleep_quality_monitor),
    MDC_DEV_SPEC_PROFILE_SABTE(0x1018u, R.string.wp_bluetooth_device_type_sleep_and_breathing_therapy_equipment), /* SABTE is short for Sleep and Breathing Therapy Equipment */
    MDC_DEV_SPEC_PROFILE_CGM(0x1019u, R.string.wp_bluetooth_device_type_continuous_glucose_monitor),
    MDC_DEV_SPEC_PROFILE_PSM(0x101cu, R.string.wp_bluetooth_device_type_power_status_monitor), /* PSM is short for Power Status Monitor */
    MDC_DEV_SPEC_PROFILE_HF_CARDIO(0x1029u, R.string.wp_bluetooth_device_type_cardiac_health_and_fitness),
    MDC_DEV_SPEC_PROFILE_HF_STRENGTH(0x102au, R.string.wp_bluetooth_device_type_strength_health_and_fitness),
    MDC_DEV_SPEC_PROFILE_AI_ACTIVITY_HUB(0x1047u, R.string.wp_bluetooth_device_type_activity_hub),
    MDC_DEV_SPEC_PROFILE_AI_MED_MINDER(0x1048u, R.string.wp_bluetooth_device_type_medication_minder),
    MDC_DEV_SPEC_PROFILE_GENERIC(0x1049u, R.string.wp_bluetooth_device_type_generic);


    /**
     * The text is resolved on each call with the given Context, so it follows that Context's
     * locale and configuration rather than a value cached in the entry.
     */
    override fun displayString(context: Context): String {
        return context.getString(stringResource)
    }

    internal companion object {
        /**
         * Scans the 31 entries in declaration order and returns the first whose code equals the
         * argument, or null when none does; because codes are distinct, at most one can match. For
         * example, 0x1007u returns MDC_DEV_SPEC_PROFILE_BP and 0x1010u returns null.
         */
        fun fromCode(code: UShort): DeviceSpecialization? {
            for (specialization in DeviceSpecialization.entries) {
                if (specialization.code == code) {
                    return specialization
                }
            }

            return null
        }
    }
}
