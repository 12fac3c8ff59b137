/*
 * Holds one visit type parsed from JSON: seven nullable strings and an is_external_link flag that
 * defaults to true when constructed without it. Five properties are var, so they can be reassigned
 * after parsing, and instances are Parcelable.
 */
package com.health.ddmfv.model.openscheduling

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Scheduler(
    @Json(name = "body")
    val body: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "url")
    var url: String?,
    @Json(name = "vt_code")
    var vtCode: String?,
    @Json(name = "adult_dept_id")
    var adultDeptId: String?,
    @Json(name = "pediatric_dept_id")
    var pediatricDeptId: String?,
    @Json(name = "is_external_link")
    var isExternalLink: Boolean = true
): Parcelable
