/*
 * Carries one day's close and open values as two nullable strings, with no parsing of their
 * format. The values are read from JSON by Moshi and sent through a Parcel.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Day(
    @Json(name = "close")
    val close: String?,
    @Json(name = "open")
    val open: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(close)
        parcel.writeString(open)
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            // The first string read becomes close, matching writeToParcel, which writes close
            // before open.
            return Day(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
