/*
 * Holds the seven weekdays, each with a DayLocal made of a lowercase name and a string resource.
 * The order runs from SUNDAY to SATURDAY, so SUNDAY has ordinal 0 and SATURDAY has ordinal 6, and
 * any code using ordinals or entry order depends on it.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep
import com.health.ddmfv.model.common.DayLocal
import org.welmevel.mychart.R

@Keep
enum class DayType(val value: DayLocal) {
    SUNDAY(DayLocal(name = "sunday", res = R.string.sunday)),
    MONDAY(DayLocal(name = "monday", res = R.string.monday)),
    TUESDAY(DayLocal(name = "tuesday", res = R.string.tuesday)),
    WEDNESDAY(DayLocal(name = "wednesday", res = R.string.wednesday)),
    THURSDAY(DayLocal(name = "thursday", res = R.string.thursday)),
    FRIDAY(DayLocal(name = "friday", res = R.string.friday)),
    SATURDAY(DayLocal(name = "saturday", res = R.string.saturday))
}
