/*
 * Holds a category name and two department ids, one adult and one pediatric, all nullable strings.
 * The values are read from JSON by Moshi and sent through a Parcel. writeToParcel and
 * createFromParcel both use the order category name, adult id, pediatric id.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Department(
    @Json(name = "categoryName")
    val categoryName : String?,
    @Json(name = "adultDeptId")
    val adultDeptId : String?,
    @Json(name = "pediatricDeptId")
    val pediatricDeptId : String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeString(adultDeptId)
        parcel.writeString(pediatricDeptId)
    }

    companion object CREATOR : Parcelable.Creator<Department> {
        override fun createFromParcel(parcel: Parcel): Department {
            // All three fields are strings, so only the argument order ties each read to its
            // write.
            return Department(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Department?> {
            return arrayOfNulls(size)
        }
    }
}
