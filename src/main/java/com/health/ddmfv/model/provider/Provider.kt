/*
 * Models one provider record. A Moshi-generated adapter reads it from JSON, and as a Parcelable it
 * can be put in a Bundle or Intent. Every constructor property is nullable, so a missing or null
 * JSON key never fails parsing. The coordinate string is built from the constructor values
 * whenever an instance is created, including when it is rebuilt from a parcel.
 */
package com.health.ddmfv.model.provider

import android.os.Parcelable
import androidx.annotation.Keep
import com.health.ddmfv.model.common.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * When a key is absent, Moshi codegen uses the Kotlin default, such as false for
 * openSchedulingEnabled; an explicit JSON null still gives null. The JSON key "categoryIds" fills
 * the property named categories. latLongCombined joins the plain toString of both coordinates with
 * no separator: 40.5 and -73.2 give "40.5-73.2", and a missing latitude gives "null-73.2".
 */
@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Provider(
    @Json(name = "address")
    val address: Address?,
    @Json(name = "credentials")
    val credentials: String?,
    @Json(name = "detailPageUrl")
    val detailPageUrl: String?,
    @Json(name = "distanceFrom")
    val distanceFrom: String?,
    @Json(name = "firstName")
    val firstName: String?,
    @Json(name = "fullName")
    val fullName: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "groups")
    val groups: List<String>?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @Json(name = "isAcceptingNewPatients")
    val isAcceptingNewPatients: String?,
    @Json(name = "languages")
    val languages: List<String>?,
    @Json(name = "lastName")
    val lastName: String?,
    @Json(name = "latitude")
    val latitude: Double?,
    @Json(name = "longitude")
    val longitude: Double?,
    @Json(name = "middleInitial")
    val middleInitial: String?,
    @Json(name = "score")
    val score: Double?,
    @Json(name = "specialties")
    val specialties: List<String>? = null,
    @Json(name = "conditions")
    val conditions: List<String>? = null,
    @Json(name = "treatments")
    val treatments: List<String>? = null,
    @Json(name = "title")
    val title: String?,
    @Json(name = "serid")
    val serid: String?,
    @Json(name = "openSchedulingEnabled")
    val openSchedulingEnabled: Boolean? = false,
    @Json(name = "insurance")
    val insurance: Insurance?,
    @Json(name = "preferredName")
    val preferredName: String?,
    @Json(name = "preferredPronouns")
    val preferredPronouns: String?,
    @Json(name = "carePhilosophy")
    val carePhilosophy: String?,
    @Json(name = "allLocations")
    val allLocations: List<ProviderLocation>? = null,
    @Json(name = "categoryIds")
    val categories: String? = null,
    @Json(name = "educationTrainingCertifications")
    val educationTrainingCertifications: EducationTrainingCertifications? = null,
    @Json(name = "directSchedulingEnabled")
    val directSchedulingEnabled: Boolean?,
) : Parcelable {

    // Derived from the coordinates, so it is not written to the parcel
    @IgnoredOnParcel
    val latLongCombined = latitude.toString() + longitude.toString()
}
