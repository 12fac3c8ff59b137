/*
 * Describes one coverage linked to a guarantor: an id plus payor and plan names, all nullable
 * strings. Moshi fills it from JSON under the same names, and Parcelable support lets it be passed
 * in Android parcels.
 */
package com.health.ddmfv.model.ordersreferrals

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AssociatedGuarantorCoverage(
    @Json(name = "effectiveCoveragesId")
    val effectiveCoveragesId: String?,
    @Json(name = "payorPatientFriendlyName")
    val payorPatientFriendlyName: String?,
    @Json(name = "planPatientFriendlyName")
    val planPatientFriendlyName: String?
) : Parcelable {
    /**
     * The read order is fixed as id, payor name, then plan name, the same order writeToParcel
     * uses. All three are strings, so if the two orders ever differ, values are swapped silently
     * instead of raising an error.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(effectiveCoveragesId)
        dest.writeString(payorPatientFriendlyName)
        dest.writeString(planPatientFriendlyName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssociatedGuarantorCoverage> =
            object : Parcelable.Creator<AssociatedGuarantorCoverage> {
                override fun createFromParcel(source: Parcel): AssociatedGuarantorCoverage =
                    AssociatedGuarantorCoverage(
                        source
                    )

                override fun newArray(size: Int): Array<AssociatedGuarantorCoverage?> =
                    arrayOfNulls(size)
            }
    }
}
