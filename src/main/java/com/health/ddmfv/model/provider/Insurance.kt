/*
 * Wraps an optional insurance summary and an optional list of InsuranceItem entries. Moshi
 * deserializes it, and it is carried between Android components as a Parcelable whose write and
 * read sides must stay in the same order.
 */
package com.health.ddmfv.model.provider

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Insurance(
    @Json(name = "insuranceSummary") val insuranceSummary: String?,
    @Json(name = "insuranceList") val insuranceList: List<InsuranceItem>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(insuranceSummary)
        // A leading 0 or 1 tells the reader whether a list follows, so a null list and an empty
        // list stay distinct. The size comes next, then each item writes its own fields inline.
        if (insuranceList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(insuranceList.size)
            insuranceList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<Insurance> {
        override fun createFromParcel(`in`: Parcel) = with(`in`) {
            Insurance(insuranceSummary = readString(),
            insuranceList = if (readInt() == 0) null else List(readInt()) { InsuranceItem.CREATOR.createFromParcel(`in`) })
        }
        override fun newArray(size: Int): Array<Insurance?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Insurance> = Creator()
    }
}
