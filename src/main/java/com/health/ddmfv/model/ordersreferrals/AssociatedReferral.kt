/*
 * Holds one referral's six optional text fields, which are read from JSON by a Moshi adapter and
 * passed between Android components as a Parcelable. A Parcel stores no field names, so
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.health.ddmfv.model.ordersreferrals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AssociatedReferral(
    @Json(name = "authorizedStartDate") val authorizedStartDate: String?,
    @Json(name = "referralID") val referralID: String?,
    @Json(name = "referralPriority") val referralPriority: String?,
    @Json(name = "referralStatus") val referralStatus: String?,
    @Json(name = "referredToProviderSpecialty") val referredToProviderSpecialty: String?,
    @Json(name = "schedulingStatus") val schedulingStatus: String?
) : Parcelable {

    /**
     * Writes the six strings in constructor order, including any that are null, so
     * createFromParcel reads the same nulls back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authorizedStartDate)
        parcel.writeString(referralID)
        parcel.writeString(referralPriority)
        parcel.writeString(referralStatus)
        parcel.writeString(referredToProviderSpecialty)
        parcel.writeString(schedulingStatus)
    }

    /**
     * Returns 0 because the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssociatedReferral> {
        override fun createFromParcel(parcel: Parcel): AssociatedReferral {
            return AssociatedReferral(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcel code to
         * fill.
         */
        override fun newArray(size: Int): Array<AssociatedReferral?> {
            return arrayOfNulls(size)
        }
    }
}
