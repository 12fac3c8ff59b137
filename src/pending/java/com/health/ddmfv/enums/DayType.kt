package com.health.ddmfv.enums

import androidx.annotation.Keep
import com.health.ddmfv.model.common.DayLocal
import org.welmevel.mychart.R

@Keep
enum class DayType(val value: DayLocal) {
    SUNDAY(DayLocal(value = "sunday", stringId = R.string.sunday)),
    MONDAY(DayLocal(value = "monday", stringId = R.string.monday)),
    TUESDAY(DayLocal(value = "tuesday", stringId = R.string.tuesday)),
    WEDNESDAY(DayLocal(value = "wednesday", stringId = R.string.wednesday)),
    THURSDAY(DayLocal(value = "thursday", stringId = R.string.thursday)),
    FRIDAY(DayLocal(value = "friday", stringId = R.string.friday)),
    SATURDAY(DayLocal(value = "saturday", stringId = R.string.saturday))
}
