/*
 * Holds one wait-time entry: its type, minutes as text, and a visibility flag defaulting to true;
 * parcelable and JSON-mapped.
 */
package com.health.ddmfv.customview.waitimelabel

import android.os.Parcelable
import androidx.annotation.Keep
import com.health.ddmfv.enums.WaitTimeType
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class WaitTimeModel(val waitTimeType: WaitTimeType, val minutes: String, val visibility: Boolean = true) : Parcelable
