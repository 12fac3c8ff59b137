/*
 * Lists the care categories, each paired with its display label.
 */
package com.health.ddmfv.ui.locationopenscheduling

import androidx.annotation.Keep

@Keep
enum class CareCategoryType(val value:String) {
    PRIMARY_CARE("Primary Care"),
    WOMENS_HEALTH("Women’s Health"),
    OTHER_SPECIALITIES("Other Specialties")
}
