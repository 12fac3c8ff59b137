/*
 * Holds one filter group read from JSON: heading maps to the key category and filters to items,
 * while singleSelection, filterApplied and expanded default to false, 0 and false.
 */
package com.health.ddmfv.model.filter

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FilterSubCategory(
    @Json(name = "category") val heading: String?,
    @Json(name = "items") var filters: List<String>?,
    var selectedFilters: List<String>?,
    @Json(name = "singleSelection")  var  singleSelection : Boolean = false,
    @Json(name = "filterApplied")  var  filterApplied : Int = 0,
    @Json(name = "expanded")  var  expanded : Boolean = false
)
