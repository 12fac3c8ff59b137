/*
 * Search categories: full words for provider and location, short codes for the resource kinds.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class SearchCategory(val value: String) {
    PROVIDER("provider"),
    LOCATION("location"),
    RESOURCE_PROVIDER("prov"),
    RESOURCE_LOCATION("loc"),
    RESOURCE_SPECIALTY("spc"),
}
