/*
 * Describes one proxy as mapped from JSON, with each @Json name equal to its property name; every
 * field is nullable except trackMyHealth, which is false when a caller omits it.
 */
package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Proxy(

    @Json(name = "color")
    val color: String?,

    @Json(name = "firstName")
    val firstName: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "imageUrl")
    val imageUrl: String?,

    @Json(name = "lastName")
    val lastName: String?,

    @Json(name = "nickName")
    val nickName: String?,

    @Json(name = "trackMyHealth")
    val trackMyHealth: Boolean = false,

    @Json(name = "careCompanion")
    val careCompanion: Boolean?
)
