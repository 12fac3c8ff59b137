/*
 * Holds mrn, an orders-exist flag, a record count string and a list of Order, mapped from JSON by
 * a Moshi generated adapter, and flattens them into a Parcel by hand. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order (mrn, ordersExist,
 * recordCount, records), because the parcel carries no field names.
 */
package com.health.ddmfv.model.ordersreferrals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@Keep
@JsonClass(generateAdapter = true)
data class OrdersReferralsInfo(
    @Json(name = "mrn")
    val mrn: String?,
    @Json(name = "ordersExist")
    val ordersExist: Boolean?,
    @Json(name = "recordCount")
    val recordCount: String?,
    @Json(name = "records")
    val records: List<Order>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mrn)
        // A presence int comes before the flag: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (ordersExist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ordersExist) 1 else 0)
        }
        parcel.writeString(recordCount)
        // A null list writes 0. An empty list writes 1 then size 0, and it reads back as an empty
        // list, not null.
        if (records == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(records.size)
            for(idx in 0 .. records.size-1){
                records[idx].writeToParcel(parcel,flags)
            }
        }
    }

    class Creator : Parcelable.Creator<OrdersReferralsInfo> {
        override fun createFromParcel(parcel: Parcel): OrdersReferralsInfo {
            val mrn=parcel.readString()
            var ordersExist: Boolean? = null
            // Reads the presence int first, then the flag only when that int was nonzero,
            // mirroring writeToParcel.
            if (parcel.readInt() != 0) {
                ordersExist = parcel.readInt() != 0
            }
            val recordCount=parcel.readString()
            var records: List<Order>? = null
            if (parcel.readInt() != 0) {

                val recordsSize = parcel.readInt()
                records = ArrayList<Order>(recordsSize)

                for(idx in 0 until recordsSize){
                    // Elements carry no type header, so parcelableCreator<Order>() must read back exactly the
                    // bytes Order.writeToParcel wrote.
                    records.add(parcelableCreator<Order>().createFromParcel(parcel))
                }
            }

            return OrdersReferralsInfo( mrn, ordersExist,recordCount,records)
        }

        override fun newArray(size: Int): Array<OrdersReferralsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdersReferralsInfo> = Creator()
    }
}
