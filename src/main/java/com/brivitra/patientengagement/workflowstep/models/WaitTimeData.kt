/*
 * Carries the wait-time text shown for the current step: the range, its label, last update time, a
 * delay message and the step explanation. It is filled by Gson and can be parceled. The parcel
 * constructor and writeToParcel must handle the six fields in the same order, with
 * delayMessageSeen fifth as an int. Inserting a field in only one of them shifts every later read.
 */
package com.brivitra.patientengagement.workflowstep.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WaitTimeData() : Parcelable {
    @SerializedName("WaitTimeRange") var waitTimeRange: String? = ""
        private set
    @SerializedName("WaitTimeLabelText") var waitTimeLabelText: String? = ""
        private set
    @SerializedName("LastUpdateTime") var lastUpdateTime: String? = ""
        private set
    @SerializedName("DelayMessage") var delayMessage: String? = ""
        private set
    /**
     * A null here is written as 0 and comes back from a parcel as false, so null and false look
     * the same after unparceling.
     */
    @SerializedName("DelayMessageSeen") var delayMessageSeen : Boolean? = false
        private set
    /**
     * The JSON key "StepLearnMoreExplanation" differs from the property name; renaming the
     * property is safe, but the annotation must stay.
     */
    @SerializedName("StepLearnMoreExplanation") var stepExplanation: String? = ""
        private set

    constructor(parcel: Parcel) : this() {
        waitTimeRange = parcel.readString()
        waitTimeLabelText = parcel.readString()
        lastUpdateTime = parcel.readString()
        delayMessage = parcel.readString()
        // The fifth slot is an int; 1 becomes true and anything else becomes false.
        delayMessageSeen = parcel.readInt() == 1
        stepExplanation = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(waitTimeRange)
            writeString(waitTimeLabelText)
            writeString(lastUpdateTime)
            writeString(delayMessage)
            writeInt(if(delayMessageSeen == true) 1 else 0)
            writeString(stepExplanation)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WaitTimeData> {
        override fun createFromParcel(parcel: Parcel): WaitTimeData {
            return WaitTimeData(parcel)
        }

        override fun newArray(size: Int): Array<WaitTimeData?> {
            return arrayOfNulls(size)
        }
    }

}
