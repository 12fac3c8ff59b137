package com.health.ddmfv.model.ordersreferrals

import android.os.Parcel
import android.os.Parcelable

class Orders : ArrayList<Order>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This marker is written first, then the elements. createFromParcel must read the marker
        // and the list so the parcel position stays aligned for whatever follows.
        parcel.writeInt(1)
        parcel.writeList(this)
    }

    override fun describeContents(): Int = 0

    override val size: Int get() = super.size

    class Creator : Parcelable.Creator<Orders> {
        override fun createFromParcel(parcel: Parcel): Orders {
            parcel.readInt()
            val orders = Orders()
            parcel.readList(orders, Order::class.java.classLoader)
            return orders
        }

        override fun newArray(size: Int): Array<Orders?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Orders> = Creator()
    }
}
