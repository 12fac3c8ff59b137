/*
 * Row kinds for service badges, coded as integers 1 to 3.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ServiceBadgeRowType(val value: Int) {
    BADGE(1),
    MORE(2),
    DUMMY(3)
}
