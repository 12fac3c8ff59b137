/*
 * Holds the name, identity, appearance, context type and flags of one user context as read from or
 * written to JSON.
 */
package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep

import com.welmevel.mhealthfairview.enums.ContextType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON key ContextType is capitalized unlike its property; trackMyHealth and proxyOnly default to
 * false when absent, while careCompanion has no default and must be passed.
 */
@JsonClass(generateAdapter = true)
@Keep
data class UserContext(
    // UserContext data. JSON uses key value pairs
    @Json(name="firstName")
    val firstName: String?,
    @Json(name="id")
    val id: String?,
    @Json(name="lastName")
    val lastName: String?,
    @Json(name="nickName")
    val nickName: String?,
    @Json(name="color")
    val color: String?,
    @Json(name="imageUrl")
    val imageUrl: String?,
    @Json(name="ContextType")
    val contextType: ContextType,
    @Json(name="trackMyHealth")
    val trackMyHealth: Boolean = false,
    @Json(name="careCompanion")
    val careCompanion: Boolean?,
    @Json(name="proxyOnly")
    val proxyOnly: Boolean = false
)
