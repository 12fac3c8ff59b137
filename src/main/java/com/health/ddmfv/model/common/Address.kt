/*
 * Makes Address Parcelable by hand, writing the five address strings in constructor order and
 * reading them back in that same order through CREATOR.
 */
package com.health.ddmfv.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Postal address of a location, lab or provider. Written to a parcel in constructor order.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "streetAddress1") val streetAddress1: String?,
    @Json(name = "streetAddress2") val streetAddress2: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "zipCode") val zipCode: String?
) : Parcelable {

    /**
     * Each field is written as a nullable string. createFromParcel reads them by position, so
     * adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streetAddress1)
        parcel.writeString(streetAddress2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zipCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
