/*
 * Page metadata from a paged response; every field is nullable, so any of them may be absent or
 * null in the JSON.
 */
package com.health.ddmfv.model.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "currentPage")val currentPage: Int?,
    @Json(name = "pageSize")val pageSize: Int?,
    @Json(name = "totalPages")val totalPages: Int?,
    @Json(name = "totalResults")val totalResults: Int?
) {
}
