package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
/**
 * This is a enum class for Speciality list with view type.
 **/
enum class SpecialityRowType(val value: Int) {
    /**
     * Values start at 1, unlike SpecialityListItemType, which starts at 0.
     */
    TAPPABLE(1),
    NON_TAPPABLE(2),
}
