/*
 * Models an account exchanged as JSON through Moshi: each Json name equals its property,
 * trackMyHealth defaults to false when absent, and AccountJsonAdapter does the reading and
 * writing.
 */
package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Account(
    @Json (name = "color")
    val color: String?,
    @Json (name = "contactInfo")
    val contactInfo: ContactInfo?,
    @Json (name = "firstName")
    val firstName: String?,
    @Json (name = "id")
    val id: String?,
    @Json (name = "imageUrl")
    val imageUrl: String?,
    @Json (name = "trackMyHealth")
    val trackMyHealth: Boolean = false,
    @Json (name = "lastName")
    val lastName: String?,
    @Json (name = "nickName")
    val nickName: String?,
    @Json (name = "careCompanion")
    val careCompanion: Boolean?)
