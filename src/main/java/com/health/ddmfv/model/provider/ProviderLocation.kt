/*
 * Holds one provider location, read from JSON by its Moshi names and passed between Android
 * components as a Parcelable. writeToParcel and the private parcel constructor must visit the same
 * fields in the same order. The three properties declared in the class body are not written to the
 * parcel, so a restored copy starts them at their defaults.
 */
package com.health.ddmfv.model.provider

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for Provider Location.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ProviderLocation(
    @Json(name = "appointmentPhoneNumber")
    val appointmentPhoneNumber: String? = null,

    @Json(name = "buildingName")
    val buildingName: String? = null,

    @Json(name = "city")
    val city: String? = null,

    @Json(name = "distanceFrom")
    val distanceFrom: String? = null,

    @Json(name = "latitude")
    val latitude: Double? = null,

    @Json(name = "locationId")
    val locationId: String? = null,

    @Json(name = "locationName")
    val locationName: String? = null,

    @Json(name = "longitude")
    val longitude: Double? = null,

    @Json(name = "state")
    val state: String? = null,

    @Json(name = "streetAddress1")
    val streetAddress1: String? = null,

    @Json(name = "streetAddress2")
    val streetAddress2: String? = null,

    @Json(name = "zipCode")
    val zipCode: String? = null,
    var expanded: Boolean = false,
) : Parcelable {

    /**
     * Declared in the body, so these three are outside the data class's equals, hashCode, copy and
     * componentN, and are set after construction by callers or the JSON adapter.
     */
    var isNearestLocation = false
    var distanceFromFormatted: Double = 0.0
    var isPrimaryLocation = false

    /**
     * Computed once at construction by joining the two coordinates with no separator, so 40.5 and
     * -73.2 give "40.5-73.2"; a null coordinate appears as "null".
     */
    val latLongCombined: String = ("" + "$latitude" + "$longitude")

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProviderLocation> {
            override fun createFromParcel(parcel: Parcel) = ProviderLocation(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ProviderLocation>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appointmentPhoneNumber)
        writeString(buildingName)
        writeString(city)
        writeString(distanceFrom)
        // A nullable double is sent as a flag int, either 1 followed by the value or 0 alone, and
        // the parcel constructor reads it back in the same order.
        latitude?.let { writeInt(1); writeDouble(latitude) } ?: run { writeInt(0) }
        writeString(locationId)
        writeString(locationName)
        longitude?.let { writeInt(1); writeDouble(longitude) } ?: run { writeInt(0) }
        writeString(state)
        writeString(streetAddress1)
        writeString(streetAddress2)
        writeString(zipCode)
        writeInt(if (expanded) 1 else 0)
    }

    private constructor(parcel: Parcel) : this(
        appointmentPhoneNumber = parcel.readString(),
        buildingName = parcel.readString(),
        city = parcel.readString(),
        distanceFrom = parcel.readString(),
        latitude = parcel.readInt().let {
            // The flag is read first; a 0 means no double follows, and reading one anyway would
            // shift every later field.
            if (it == 0) null else parcel.readDouble()
        },
        locationId = parcel.readString(),
        locationName = parcel.readString(),
        longitude = parcel.readInt().let {
            if (it == 0) null else parcel.readDouble()
        },
        state = parcel.readString(),
        streetAddress1 = parcel.readString(),
        streetAddress2 = parcel.readString(),
        zipCode = parcel.readString(),
        expanded = parcel.readInt() != 0,
    )
}
