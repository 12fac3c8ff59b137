/*
 * Models a location's weekly opening hours, with one nullable Day per weekday plus an open-all-day
 * flag and status text, decoded from JSON by Moshi and passed between Android components as a
 * Parcel. Parceling is hand-written: writeToParcel emits fields in constructor order, and
 * Creator.createFromParcel must read them back in exactly that order because a Parcel carries no
 * field names. Each nullable Day or Boolean is preceded by an int presence marker, 0 for null and
 * 1 for present, while Strings go through writeString, which encodes null on its own.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Hours(
    @Json(name = "friday")
    val friday: Day?,
    @Json(name = "isOpen24Hours")
    val isOpen24Hours: Boolean?,
    @Json(name = "monday")
    val monday: Day?,
    @Json(name = "saturday")
    val saturday: Day?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "statusMessage")
    val statusMessage: String?,
    @Json(name = "sunday")
    val sunday: Day?,
    @Json(name = "thursday")
    val thursday: Day?,
    @Json(name = "tuesday")
    val tuesday: Day?,
    @Json(name = "wednesday")
    val wednesday: Day?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested Day is written inline through its own writeToParcel instead of as a tagged
        // Parcelable, so the reader must call Day.CREATOR directly after the marker.
        if (friday == null) parcel.writeInt(0) else { parcel.writeInt(1); friday.writeToParcel(parcel, flags) }
        if (isOpen24Hours == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (isOpen24Hours) 1 else 0) }
        if (monday == null) parcel.writeInt(0) else { parcel.writeInt(1); monday.writeToParcel(parcel, flags) }
        if (saturday == null) parcel.writeInt(0) else { parcel.writeInt(1); saturday.writeToParcel(parcel, flags) }
        parcel.writeString(status)
        parcel.writeString(statusMessage)
        if (sunday == null) parcel.writeInt(0) else { parcel.writeInt(1); sunday.writeToParcel(parcel, flags) }
        if (thursday == null) parcel.writeInt(0) else { parcel.writeInt(1); thursday.writeToParcel(parcel, flags) }
        if (tuesday == null) parcel.writeInt(0) else { parcel.writeInt(1); tuesday.writeToParcel(parcel, flags) }
        if (wednesday == null) parcel.writeInt(0) else { parcel.writeInt(1); wednesday.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Hours> {
        override fun createFromParcel(parcel: Parcel): Hours {
            // Named arguments are evaluated in the order written, so this reading sequence mirrors
            // writeToParcel exactly; for example, a null friday consumes one int (0), then an
            // isOpen24Hours of true consumes two ints (1, 1).
            return Hours(
                friday = if (parcel.readInt() == 0) null else Day.CREATOR.createFromParcel(parcel),
                isOpen24Hours = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                monday = if (parcel.readInt() == 0) null else Day.CREATOR.createFromParcel(parcel),
                saturday = if (parcel.readInt() == 0) null else Day.CREATOR.createFromParcel(parcel),
                status = parcel.readString(),
                statusMessage = parcel.readString(),
                sunday = if (parcel.readInt() == 0) null else Day.CREATOR.createFromParcel(parcel),
                thursday = if (parcel.readInt() == 0) null else Day.CREATOR.createFromParcel(parcel),
                tuesday = if (parcel.readInt() == 0) null else Day.CREATOR.createFromParcel(parcel),
                wednesday = if (parcel.readInt() == 0) null else Day.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Hours?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hours> = Creator()
    }


}
