package com.health.ddmfv.model.openscheduling

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * A list of Scheduler that can also be used wherever a Parcelable is required.
 */
@Parcelize
class Schedulers : ArrayList<Scheduler>(), Parcelable {
    // The list has no constructor properties, so its entries are written and read here.
    companion object : Parceler<Schedulers> {
        override fun Schedulers.write(parcel: Parcel, flags: Int) = parcel.writeList(this)

        override fun create(parcel: Parcel) = Schedulers().apply { parcel.readList(this, Scheduler::class.java.classLoader) }
    }
}
