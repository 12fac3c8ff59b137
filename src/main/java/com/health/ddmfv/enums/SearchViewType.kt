/*
 * Two ways to show search results, map or list, each with a lowercase key.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class SearchViewType(val value: String){
    MAP("map"),
    LIST("list")
}
