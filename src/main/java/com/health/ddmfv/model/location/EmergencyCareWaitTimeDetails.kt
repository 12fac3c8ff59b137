/*
 * Holds emergency-care wait-time fields that Moshi decodes from JSON, and moves them across
 * Android Parcels by hand. writeToParcel and Creator.createFromParcel must agree on one field
 * order: the wait-times string, then a presence int plus a value int for the Boolean, then the
 * range string.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EmergencyCareWaitTimeDetails(
    @Json(name = "emergencyCareWaitTimes")
    val emergencyCareWaitTimes: String?,
    @Json(name = "isWaitTimeAvailable")
    val isWaitTimeAvailable: Boolean?,
    @Json(name = "emergencyCareWaitTimesRange")
    val emergencyCareWaitTimesRange: String?
): Parcelable{

    /**
     * True only when the range text is neither null nor empty; the other two fields play no part,
     * so a record with isWaitTimeAvailable true but no range still yields false.
     */
    val validWaitTime: Boolean
        get() = !emergencyCareWaitTimesRange.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emergencyCareWaitTimes)
        // Presence marker, then the value itself when present
        if (isWaitTimeAvailable == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (isWaitTimeAvailable) 1 else 0) }
        parcel.writeString(emergencyCareWaitTimesRange)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EmergencyCareWaitTimeDetails> {
        override fun createFromParcel(parcel: Parcel): EmergencyCareWaitTimeDetails {
            return EmergencyCareWaitTimeDetails(
                emergencyCareWaitTimes = parcel.readString(),
                isWaitTimeAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                emergencyCareWaitTimesRange = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmergencyCareWaitTimeDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmergencyCareWaitTimeDetails> = Creator()
    }


}
