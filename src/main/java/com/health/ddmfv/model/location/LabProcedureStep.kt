/*
 * Holds one step of a lab procedure: a title, an HTML body and a count kept as a string. It is
 * filled from JSON and passed through Parcels as three strings in the order title, htmlBody,
 * count.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LabProcedureStep(
    @Json(name = "title")
    val title: String?,
    @Json(name = "htmlBody")
    val htmlBody: String?,
    @Json(name = "count")
    var count: String?
) : Parcelable {

    /**
     * Unlike the other fields, count is a var and can change after creation, so the parcel records
     * whatever value it holds when written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(htmlBody)
        parcel.writeString(count)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LabProcedureStep> {
            override fun createFromParcel(parcel: Parcel): LabProcedureStep {
                return LabProcedureStep(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LabProcedureStep?> {
                return arrayOfNulls(size)
            }
        }
    }
}
