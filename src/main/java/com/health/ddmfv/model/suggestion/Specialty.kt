/*
 * Holds four optional strings that Moshi maps from JSON and that Android passes through a Parcel.
 * Because there are no @Json annotations, the JSON keys are the property names themselves.
 */
package com.health.ddmfv.model.suggestion

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Specialty(

    val highlight: String? = null,
    val name: String? = null,
    val type: String? = null,
    val uuid: String? = null): Parcelable {

    /**
     * Reads highlight, name, type and uuid in the same order writeToParcel writes them, so the two
     * orders must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(highlight)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Specialty> {
        override fun createFromParcel(parcel: Parcel): Specialty {
            return Specialty(parcel)
        }

        override fun newArray(size: Int): Array<Specialty?> {
            return arrayOfNulls(size)
        }
    }
}
