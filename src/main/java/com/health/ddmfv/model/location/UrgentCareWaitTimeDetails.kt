/*
 * Carries urgent care wait time text and an availability flag, read from JSON by Moshi and passed
 * between Android components as a Parcelable. validWaitTime is computed once, at construction,
 * from both fields.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UrgentCareWaitTimeDetails(

    @Json(name = "urgentCareWaitTimes")
    val urgentCareWaitTimes: String?,

    @Json(name = "isWaitTimeAvailable")
    val isWaitTimeAvailable: Boolean?

) : Parcelable {

    /**
     * True only when the flag is exactly true and the text is neither null nor empty; a null flag
     * counts as false.
     */
    val validWaitTime: Boolean = isWaitTimeAvailable == true && !urgentCareWaitTimes.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(urgentCareWaitTimes)
        // A leading 0/1 marks whether the nullable flag is present
        if (isWaitTimeAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isWaitTimeAvailable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UrgentCareWaitTimeDetails> {
        /**
         * Reads the fields in the order writeToParcel wrote them: the string, then the presence
         * marker, then the flag only when the marker is nonzero; for example, ints 1 then 0 give
         * false.
         */
        override fun createFromParcel(parcel: Parcel) = UrgentCareWaitTimeDetails(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
        )
        override fun newArray(size: Int): Array<UrgentCareWaitTimeDetails?> = arrayOfNulls(size)
    }
}
