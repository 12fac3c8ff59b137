/*
 * Care options, each with a snake_case key; the keys virtual_urgent_care and urgent_care also
 * appear in PatientEducationType and QuickMenuIconType.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class FindCareIntermediateType(val value: String) {

    VIRTUAL_URGENT_CARE("virtual_urgent_care"),
    VIRTUAL_OR_OFFICE_VISIT("virtual_or_office_visit"),
    URGENT_CARE("urgent_care"),
    EMERGENCY_CARE("emergency_care"),
    EVISIT_ONLINE_ASSESSMENT("evisit_online_assessment"),
    ON_DEMAND_VIDEO_VISIT("on_demand_video_visit")
}
