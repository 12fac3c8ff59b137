/*
 * Holds a title and a description, both nullable, read from JSON by Moshi and sent through a
 * Parcel. Parcel writes and reads keep the order title, then description.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Card(
    @Json(name = "title")
    val title : String?,
    @Json(name = "description")
    val description : String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            // Reads in the same order writeToParcel writes, title first.
            return Card(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }
}
