/*
 * Holds a provider's five optional lists of credential strings. Moshi builds it from JSON, and it
 * moves between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must agree on field order, because a Parcel is read back by position. CREATOR is the static
 * field Android looks up to rebuild instances.
 */
package com.health.ddmfv.model.provider

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EducationTrainingCertifications(
    @Json(name = "boardCertifications")
    val boardCertifications: List<String>? = null,
    @Json(name = "fellowships")
    val fellowships: List<String>? = null,
    @Json(name = "medicalSchools")
    val medicalSchools: List<String>? = null,
    @Json(name = "otherEducation")
    val otherEducation: List<String>? = null,
    @Json(name = "residencies")
    val residencies: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Each list is written in constructor order. A null list is written as a marker length, not
     * skipped, so the reader stays aligned and gets null back for that slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(boardCertifications)
        dest.writeStringList(fellowships)
        dest.writeStringList(medicalSchools)
        dest.writeStringList(otherEducation)
        dest.writeStringList(residencies)
    }

    class Creator : Parcelable.Creator<EducationTrainingCertifications> {
        /**
         * The five createStringArrayList calls run in argument order, which matches the write
         * order, so each slot gets the list written for it. A list written as null comes back as
         * null.
         */
        override fun createFromParcel(`in`: Parcel) = with(`in`) {
            EducationTrainingCertifications(
                createStringArrayList(),
                createStringArrayList(),
                createStringArrayList(),
                createStringArrayList(),
                createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<EducationTrainingCertifications?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Parcel looks for the
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EducationTrainingCertifications> = Creator()
    }
}
