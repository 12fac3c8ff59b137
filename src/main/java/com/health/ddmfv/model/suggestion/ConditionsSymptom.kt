/*
 * Holds four optional strings mapped to JSON keys of the same names; each defaults to null, so any
 * of them may be absent.
 */
package com.health.ddmfv.model.suggestion

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class ConditionsSymptom(

    @Json(name = "highlight")
    val highlight: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "uuid")
    val uuid: String? = null
): Parcelable
