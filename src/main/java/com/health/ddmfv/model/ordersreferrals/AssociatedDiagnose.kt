/*
 * Carries one diagnosis code and its description, both nullable. Moshi reads them from JSON under
 * the same names, and Parcelable support lets the object pass between Android components.
 */
package com.health.ddmfv.model.ordersreferrals

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AssociatedDiagnose(
    @Json(name = "diagnosisCode")
    val diagnosisCode: String?,
    @Json(name = "diagnosisDescription")
    val diagnosisDescription: String?
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them, code first. A null written by
     * writeString reads back as null, so no presence flag is needed.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(diagnosisCode)
        dest.writeString(diagnosisDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssociatedDiagnose> =
            object : Parcelable.Creator<AssociatedDiagnose> {
                override fun createFromParcel(source: Parcel): AssociatedDiagnose =
                    AssociatedDiagnose(
                        source
                    )

                override fun newArray(size: Int): Array<AssociatedDiagnose?> =
                    arrayOfNulls(size)
            }
    }
}
