/*
 * Health history sections with snake_case keys; covid_19_status is also the key of
 * PatientEducationType.COVID_19_STATUS, so the key alone does not say which enum it belongs to.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class HealthHistoryType(val value: String){
    PREVIOUS_VISITS("previous_visits"),
    TEST_RESULTS("test_results"),
    MEDICATION_REVIEW("medication_review"),
    HEALTH_SUMMARY("health_summary"),
    COVID_19_STATUS("covid_19_status"),
    MY_HEALTH_DIARY("my_health_diary"),
    EYEGLASS_PRESCRIPTION("eyeglass_prescription"),
    CONTACT_LENS_PRESCRIPTION("contact_lens_prescription")
}
