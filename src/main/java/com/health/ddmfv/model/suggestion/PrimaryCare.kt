/*
 * Holds one optional name that Moshi maps from JSON and that Android passes through a Parcel,
 * where the parcel constructor reads back the one string writeToParcel writes.
 */
package com.health.ddmfv.model.suggestion

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PrimaryCare(

    @Json(name = "name")
    val name: String? = null): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR object to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PrimaryCare> {
        override fun createFromParcel(parcel: Parcel): PrimaryCare {
            return PrimaryCare(parcel)
        }

        override fun newArray(size: Int): Array<PrimaryCare?> {
            return arrayOfNulls(size)
        }
    }
}
