/*
 * Holds one banner's four JSON string fields; the mutable linkage fields sit outside the
 * constructor, so equals, hashCode, copy and toString ignore them.
 */
package com.health.ddmfv.customview.banner

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BannerModel(
    @Json(name="body") val body              : String? = null,
    @Json(name="linkage") val linkage           : String? = null,
    @Json(name="primaryIconType") val primaryIconType  : String? = null,
    @Json(name="value") val value             : String? = null,
)
{
    var linkageType: LinkageType? = null
    var navigationAction: Boolean = false
    var dialerAction: Boolean = false
}
