/*
 * Categories a filter can fall under; only the constant names carry meaning.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class FilterCategoryType {
    GENDER,
    LANGUAGE,
    LOCATION_TYPE,
    SPECIALTY
}
