/*
 * Patient education topics with snake_case keys; ESTIMATE_COSTS uses the same
 * estimate_pricing_care key as FinanceType.ESTIMATES.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class PatientEducationType(val value: String){
    VIRTUAL_URGENT_CARE("virtual_urgent_care"),
    ESTIMATE_COSTS("estimate_pricing_care"),
    PATIENT_EDUCATION("patient_education"),
    COVID_19_STATUS("covid_19_status")
}
