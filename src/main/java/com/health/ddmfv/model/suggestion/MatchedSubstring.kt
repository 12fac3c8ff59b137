/*
 * Holds the position of a matched piece of text as a nullable length and offset, mapped from JSON
 * and parcelable by hand. The writer emits a flag before each field and the creator reads them
 * back in the same order, so both must change together.
 */
package com.health.ddmfv.model.suggestion

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MatchedSubstring(
        @Json(name = "length")
        val length: Int?,
        @Json(name = "offset")
        val offset: Int?
): Parcelable {
        // Each value is written as a presence flag followed by the value
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                val length = this.length
                // A flag of 0 alone stands for null, so null stays distinct from a stored 0.
                if (length == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(length)
                }
                val offset = this.offset
                if (offset == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(offset)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR: Parcelable.Creator<MatchedSubstring> {
                override fun createFromParcel(parcel: Parcel): MatchedSubstring {
                        // Arguments evaluate left to right, so the flag and value for length are
                        // read before those for offset; the two flag tests are written
                        // differently, but both treat 0 as null.
                        return MatchedSubstring(if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() != 0) parcel.readInt() else null)
                }

                override fun newArray(size: Int): Array<MatchedSubstring?> {
                        return arrayOfNulls(size)
                }
        }
}
