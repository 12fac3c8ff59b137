/*
 * A menu entry described by a label, a key and an iconId string, all required.
 */
package com.health.ddmfv.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickMenu(
    @Json(name = "label")val label: String,
    @Json(name = "key")val key: String,
    @Json(name = "iconId")val iconId: String
) {

}
