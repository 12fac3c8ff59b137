/*
 * Maps three banner types to string values, each the lowercase form of its constant name.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class CardInfoBannerType(val value: String) {
    URGENT_CARE_WAIT_TIME("urgent_care_wait_time"),
    URGENT_CARE_LOCATION("urgent_care_location"),
    MY_HEALTH_DIARY("my_health_diary")
}
