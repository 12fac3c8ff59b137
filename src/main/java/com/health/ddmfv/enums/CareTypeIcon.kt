/*
 * Maps twelve icons to string values, each the lowercase form of its constant name. They come in
 * six pairs with one _LARGE and one _SMALL entry per kind, so URGENT_CARE_LARGE and
 * URGENT_CARE_SMALL form one pair.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class CareTypeIcon(val value: String) {
    E_VISIT_LARGE("e_visit_large"),
    VIDEO_VISIT_LARGE("video_visit_large"),
    OFFICE_VISIT_LARGE("office_visit_large"),
    VIRTUAL_URGENT_VISIT_LARGE("virtual_urgent_visit_large"),
    E_VISIT_SMALL("e_visit_small"),
    VIDEO_VISIT_SMALL("video_visit_small"),
    OFFICE_VISIT_SMALL("office_visit_small"),
    VIRTUAL_URGENT_VISIT_SMALL("virtual_urgent_visit_small"),
    URGENT_CARE_LARGE("urgent_care_large"),
    URGENT_CARE_SMALL("urgent_care_small"),
    EMERGENCY_SERVICES_LARGE("emergency_services_large"),
    EMERGENCY_SERVICES_SMALL("emergency_services_small");
}
