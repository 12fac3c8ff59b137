/*
 * Describes one filter category: a label, a required categoryType, selected values, sub-categories
 * and an expanded flag that defaults to false. All fields are var, so they can change after
 * parsing.
 */
package com.health.ddmfv.model.filter

import androidx.annotation.Keep
import com.health.ddmfv.enums.FilterCategoryType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FilterCategory(
    @Json(name = "categoryLabel") var categoryLabel: String?,
    @Json(name = "categoryType") var categoryType: FilterCategoryType,
    @Json(name = "filterList") var selectedFilters: List<String>?,
    var filterList: List<FilterSubCategory>?,
    @Json(name = "expanded") var expanded: Boolean = false
)
