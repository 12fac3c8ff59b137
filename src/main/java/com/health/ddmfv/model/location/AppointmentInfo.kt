/*
 * Holds one appointment option's type id, display text, lab-visit flag and scheduling URL, filled
 * from JSON by Moshi and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: type id, text, flag, URL. Any
 * change to one side must be made on the other.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AppointmentInfo(
    @Json(name = "appointmentTypeId")
    val appointmentTypeId : String?,
    @Json(name = "appointmentText")
    val appointmentText : String?,
    @Json(name = "isScheduleLabVisit")
    val isScheduleLabVisit : Boolean?,
    @Json(name = "schedulingUrl")
    val schedulingUrl : String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appointmentTypeId)
        parcel.writeString(appointmentText)

        // Nullable boolean: presence flag first, then the value
        if (isScheduleLabVisit == null){
            parcel.writeInt(0);
        }else{
            parcel.writeInt(1);
            // True is written as the ints 1,1 and false as 1,0, while null writes only the single
            // 0 above.
            parcel.writeInt(if (isScheduleLabVisit) 1 else 0);
        }
        parcel.writeString(schedulingUrl)
    }

    companion object CREATOR : Parcelable.Creator<AppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): AppointmentInfo {
            // Kotlin evaluates arguments left to right, so the reads follow the write order. The
            // flag reads one int and reads a second only when the first is nonzero, so null
            // consumes one int and true or false consume two.
            return AppointmentInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
