/*
 * Records the chosen values for one filter category together with an index position. The values
 * are held in a mutable ArrayList.
 */
package com.health.ddmfv.model.filter

import com.health.ddmfv.enums.FilterCategoryType
import java.util.ArrayList

data class FilterItemSelection(
    val category: FilterCategoryType,
    val specialityIndexPosition: Int,
    val selectedValue: ArrayList<String>
)
