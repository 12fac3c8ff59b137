/*
 * Holds one lab's identity, address, description and appointment details, read from JSON under the
 * names in its annotations and passed between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: id, name, a flag plus address,
 * description, appointmentNumber, then a flag plus appointmentInfo.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.health.ddmfv.model.common.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Lab(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "address")
    val address: Address?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "appointmentNumber")
    val appointmentNumber: String?,
    @Json(name = "appointmentInfo")
    val appointmentInfo: AppointmentInfo?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Each nested object gets an int flag first, 0 for null and 1 for present, so the reader
        // knows whether to call the nested creator; without it a null address would leave every
        // later read misaligned.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        parcel.writeString(appointmentNumber)
        if (appointmentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appointmentInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Lab> {
            override fun createFromParcel(parcel: Parcel): Lab {
                return Lab(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AppointmentInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Lab?> {
                return arrayOfNulls(size)
            }
        }
    }
}
