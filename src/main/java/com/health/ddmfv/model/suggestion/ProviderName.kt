/*
 * Holds five optional strings that Moshi maps from JSON under the keys in the @Json annotations
 * and that Android passes through a Parcel.
 */
package com.health.ddmfv.model.suggestion

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProviderName(

    @Json(name = "highlight")
    val highlight: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "preferred_name")
    val preferred_name: String? = null,
    @Json(name = "preferred_name_highlight")
    val preferred_name_highlight: String? = null): Parcelable {

    /**
     * Reads highlight, id, name, preferred_name and preferred_name_highlight in the order
     * writeToParcel writes them. Changing only one of the two orders would shift values into the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(highlight)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(preferred_name)
        parcel.writeString(preferred_name_highlight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProviderName> {
        override fun createFromParcel(parcel: Parcel): ProviderName {
            return ProviderName(parcel)
        }

        override fun newArray(size: Int): Array<ProviderName?> {
            return arrayOfNulls(size)
        }
    }
}
