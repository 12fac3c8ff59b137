/*
 * Holds the active-referrals response for one mrn: a nullable orders flag, a record count kept as
 * text, and a nullable list of Order entries. Moshi maps it from JSON under the listed names. The
 * hand-written Parcelable code lets it pass between Android components, and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.health.ddmfv.model.ordersreferrals

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
@Keep
data class ActiveReferrals(
    @Json(name = "mrn")
    val mrn: String?,
    @Json(name = "ordersExist")
    val ordersExist: Boolean?,
    @Json(name = "recordCount")
    val recordCount: String?,
    @Json(name = "records")
    val records: List<Order>?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. For ordersExist, a leading
     * int flag of 0 means null; otherwise a value int follows. So false arrives as 1 then 0, and
     * null arrives as a lone 0.
     */
    constructor(source: android.os.Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        if (source.readInt() != 0) {
            val size = source.readInt()
            ArrayList<Order>(size).apply {
                repeat(size) {
                    add(parcelableCreator<Order>().createFromParcel(source))
                }
            }
        } else {
            null
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Order is written in list order, right after the size, so the constructor can read them
     * back in the same sequence.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(mrn)
        if (ordersExist == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (ordersExist) 1 else 0)
        }
        dest.writeString(recordCount)
        if (records == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(records.size)
            for (order in records) {
                order.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ActiveReferrals> =
            object : android.os.Parcelable.Creator<ActiveReferrals> {
                override fun createFromParcel(source: android.os.Parcel): ActiveReferrals =
                    ActiveReferrals(
                        source
                    )

                override fun newArray(size: Int): Array<ActiveReferrals?> =
                    arrayOfNulls(size)
            }
    }
}
