/*
 * Pairs a link with its display text, both nullable, as a Moshi-mapped value that can also travel
 * through a Parcel.
 */
package com.health.ddmfv.model.provider

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class InsuranceItem(
    @Json(name = "url") val url: String?,
    @Json(name = "urlText") val urlText: String?
) : Parcelable {
    override fun describeContents(): Int  = 0
    /**
     * Writes exactly two strings with no header, which lets Insurance embed items inline in its
     * own parcel. createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(urlText)
    }

    class Creator : Parcelable.Creator<InsuranceItem> {
        override fun createFromParcel(`in`: Parcel) = with(`in`) {
            InsuranceItem(
                    url = readString(),
                    urlText = readString()
            )
        }

        override fun newArray(size: Int): Array<InsuranceItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceItem> = Creator()
    }
}
