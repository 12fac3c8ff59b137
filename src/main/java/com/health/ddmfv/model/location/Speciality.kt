/*
 * Holds one speciality's details, read from JSON through Moshi and passed between Android
 * components as a Parcelable. Parceling is written by hand: writeToParcel emits fields in a fixed
 * order, putting an int flag before each nullable nested object, and createFromParcel reads them
 * back in the same order to call the constructor. The parcel carries no field names, so any field
 * added or moved must change both methods together.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

@Keep
@JsonClass(generateAdapter = true)
data class Speciality(

    @Json(name="description")
	val description: String? = null,

    @Json(name="hours")
	val hours: Hours? = null,

    @Json(name="name")
	val name: String? = null,

    @Json(name="patientVisitingHours")
	val patientVisitingHours: PatientVisitingHours? = null,

    @Json(name="phone")
	val phone: List<Phone>? = null,

    @Json(name="specialtyUrl")
	val specialtyUrl: String? = null,

    @Json(name="subLocationAddress")
	val subLocationAddress: String? = null,

    @Json(name="additionWorkingHours")
	val additionalWorkingHours: AdditionalWorkingHours?,

    @Json(name="specialtyInfoTitle")
    val specialtyInfoTitle: String? = null,

    @Json(name="kyruusAliasName")
    val kyruusAliasName: String? = null,

	val isTappable: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Each nullable nested object is preceded by 0 for null or 1 for present, then followed by
        // that object's own fields with no type tag.
        if (hours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hours.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        if (patientVisitingHours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            patientVisitingHours.writeToParcel(parcel, flags)
        }
        if (phone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list goes out as flag, size, then each item: two phones write 1, 2, phone,
            // phone, while an empty list writes 1, 0 and reads back as an empty list rather than
            // null.
            parcel.writeInt(phone.size)
            for (item in phone) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(specialtyUrl)
        parcel.writeString(subLocationAddress)
        if (additionalWorkingHours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalWorkingHours.writeToParcel(parcel, flags)
        }
        parcel.writeString(specialtyInfoTitle)
        parcel.writeString(kyruusAliasName)
        // isTappable is stored as an int, 1 for true; the reader treats any non-zero value as
        // true.
        parcel.writeInt(if (isTappable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Speciality> {

        override fun createFromParcel(parcel: Parcel): Speciality {
            val description: String? = parcel.readString()
            // Reads must mirror writeToParcel step for step, because one value too many or too few
            // shifts every later field; since no type tag was written, the concrete type's creator
            // reads each nested object.
            val hours: Hours? = if(parcel.readInt() == 0) null else Hours.CREATOR.createFromParcel(parcel)

            val name: String? = parcel.readString()

            val patientVisitingHours = if(parcel.readInt() == 0) null else parcelableCreator<PatientVisitingHours>().createFromParcel(
                    parcel
            )

            val phone :ArrayList<Phone>? = if(parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Phone>(size)
                repeat(size) {
                    list.add(parcelableCreator<Phone>().createFromParcel(parcel))
                }
                list
            }

            val specialtyUrl = parcel.readString()
            val subLocationAddress = parcel.readString()
            val additionWorkingHours = if(parcel.readInt() == 0) null else parcelableCreator<AdditionalWorkingHours>().createFromParcel(parcel)
            val  specialtyInfoTitle = parcel.readString()
            val kyruusAliasName = parcel.readString()
            val isTappable = parcel.readInt() != 0

            return Speciality(
                    description, hours, name, patientVisitingHours, phone,
                    specialtyUrl, subLocationAddress, additionWorkingHours,
                specialtyInfoTitle,kyruusAliasName, isTappable
            )
        }

        override fun newArray(size: Int): Array<Speciality?> {
            return arrayOfNulls(size)
        }
    }
}
