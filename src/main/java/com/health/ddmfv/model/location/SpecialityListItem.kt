/*
 * Holds one speciality entry read by Moshi from the keys type, label and kyruusAlias; the alias
 * may be absent and defaults to null.
 */
package com.health.ddmfv.model.location

import com.health.ddmfv.enums.SpecialityListItemType
import com.squareup.moshi.Json

data class SpecialityListItem(
    @Json(name = "type")
    val type: SpecialityListItemType,

    @Json(name = "label")
    val label: String,

    @Json(name = "kyruusAlias")
    val kyruusAliasName: String? = null

)
