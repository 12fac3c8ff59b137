/*
 * Holds self-registration link data read from JSON, and can be passed between Android components
 * as a Parcelable. The parcel constructor must read the fields in exactly the order writeToParcel
 * writes them: url, title, then inProgress as an int.
 */
package com.brivitra.patientengagement.workflowstep.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SelfRegistration() : Parcelable {
    @SerializedName("URL") var url: String? = ""
        private set
    @SerializedName("Title") var title: String? = ""
        private set
    /**
     * Declared nullable, but a parcel round trip never restores null. writeToParcel stores null as
     * 0, and the parcel constructor reads 0 back as false.
     */
    @SerializedName("InProgress") var inProgress: Boolean? = false
        private set

    constructor(parcel: Parcel) : this() {
        url = parcel.readString()
        title = parcel.readString()
        // Only the value 1 becomes true; any other int read here gives false.
        inProgress = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            writeString(title)
            writeInt(if(inProgress == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfRegistration> {
        override fun createFromParcel(parcel: Parcel): SelfRegistration {
            return SelfRegistration(parcel)
        }

        override fun newArray(size: Int): Array<SelfRegistration?> {
            return arrayOfNulls(size)
        }
    }
}
