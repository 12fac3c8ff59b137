/*
 * Lists the messaging web-view modes, each tied to a route string, and makes them Parcelable by
 * writing only that route. Unparceling returns the constant whose route equals the string read
 * back.
 */
package com.brivitra.patientengagement.messaging

import android.os.Parcel
import android.os.Parcelable

/**
 * The available modes for the OutpatientConversationWebViewFragmentManager
 */
enum class MessagingMode(val route: String) : Parcelable {
    LIST("commcenter"),
    DETAILS("conversation"),
    COMPOSE("askquestion"),
    MEDICAL_ADVICE("medicaladvice"),
    CUSTOMER_SERVICE("customerservice"),
    BILLING_CUSTOMER_SERVICE("billingcustsvc"),
    EDUCATION_QUESTION("educationquestion"),
    PRESCRIPTION("prescriptionmessage");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(route)
    }

    companion object CREATOR : Parcelable.Creator<MessagingMode> {
        override fun createFromParcel(parcel: Parcel): MessagingMode {
            val route = parcel.readString() ?: ""
            // A null string becomes empty. The first call throws NoSuchElementException when no
            // route matches, including the empty case.
            return values().first { it.route == route }
        }

        override fun newArray(size: Int): Array<MessagingMode?> {
            return arrayOfNulls(size)
        }
    }
}
