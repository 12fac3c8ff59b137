/*
 * Describes one kind of lab appointment: its text, whether it schedules a lab visit, and a
 * scheduling URL. It is read from JSON and carried through Parcels in the order typeId,
 * appointmentText, the encoded isScheduleLabVisit, then schedulingUrl, and createFromParcel reads
 * in that same order.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LabAppointment(
    @Json(name = "typeId")
    val typeId: String?,
    @Json(name = "appointmentText")
    val appointmentText: String?,
    @Json(name = "isScheduleLabVisit")
    val isScheduleLabVisit: Boolean?,
    @Json(name = "schedulingUrl")
    val schedulingUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeId)
        parcel.writeString(appointmentText)
        // Presence flag followed by the value for the nullable Boolean
        if (isScheduleLabVisit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example encodings: null writes 0, true writes 1 then 1, and false writes 1 then 0.
            parcel.writeInt(if (isScheduleLabVisit) 1 else 0)
        }
        parcel.writeString(schedulingUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LabAppointment> {
            override fun createFromParcel(parcel: Parcel): LabAppointment {
                // The first readInt is the presence flag. Only when it is non-zero is a second int
                // read, and any non-zero value there becomes true.
                return LabAppointment(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LabAppointment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
