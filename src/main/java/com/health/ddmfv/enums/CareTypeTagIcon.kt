/*
 * Maps tag icons to strings, but SAME_DAY_CARE's value is virtual_urgent_care rather than its
 * lowercased name.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class CareTypeTagIcon(val value: String) {
    QUICK_DIAGNOSIS("quick_diagnosis"),
    SAME_DAY_CARE("virtual_urgent_care"),
    CONVENIENT("convenient")
}
