/*
 * Holds one location record that Moshi decodes from JSON and that Android passes between
 * components as a Parcelable. Writing and reading the Parcel are both done by hand. writeToParcel
 * emits the constructor properties in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order. Each nullable value is written behind an int flag (0 for null, 1 for
 * present), and each nullable list of objects gets a flag, a size and then its elements. The
 * derived latLongCombined and the mutable wait-time fields are never written, so a rebuilt
 * instance recomputes the first and starts with both wait times null.
 */
package com.health.ddmfv.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.health.ddmfv.customview.waitimelabel.WaitTimeModel
import com.health.ddmfv.model.awards.Awards
import com.health.ddmfv.model.common.Address
import com.health.ddmfv.model.provider.Insurance
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
@Keep
data class Location(

    @Json(name = "address") val address: Address?,
    @Json(name = "appointmentNumber") val appointmentNumber: String?,
    @Json(name = "buildingName") val buildingName: String?,
    @Json(name = "kyruusLocationName") val kyruusLocationName: String?,
    @Json(name = "detailPageUrl") val detailPageUrl: String?,
    @Json(name = "distance") val distance: String?,
    @Json(name = "hours") val hours: Hours?,
    @Json(name = "id") val id: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "latitude") val latitude: Double?,
    @Json(name = "locationName") val locationName: String?,
    @Json(name = "locationTypes") val locationTypes: List<String>?,
    @Json(name = "locationCategoryTags") val locationCategoryTags: List<String>?,
    @Json(name = "longitude") val longitude: Double?,
    @Json(name = "score") val score: Double?,
    @Json(name = "specialties") val specialties: List<String>?,
    @Json(name = "clinics") val clinics: List<Speciality>?,
    @Json(name = "pediatricDepartmentId") val pediatricDepartmentId: String?,
    @Json(name = "primaryCareDepartmentId") val primaryCareDepartmentId: String?,
    @Json(name = "emergencyCareWaitTimeDetails") val emergencyCareWaitTimeDetails: EmergencyCareWaitTimeDetails?,

    @Json(name = "urgentCareWaitTimes") val urgentCareWaitTimes: String?,
    @Json(name = "additionalLocationServices") val additionalServices: Service?,
    @Json(name = "urgentCareWaitTimeDetails") val urgentCareWaitTimeDetails: UrgentCareWaitTimeDetails?,
    @Json(name = "locationDescription") val locationDescription: String?,
    @Json(name = "alertMessage") val alertMsg: String?,

    @Json(name = "insurance") val insurance: Insurance? = null,
    @Json(name = "awards") val awards: Awards?,

    @Json(name = "additionalDetails") val additionalDetails: List<AdditionalDetail>? = null,
    @Json(name = "patientVisitingHours") val patientVisitingHours: PatientVisitingHours?,
    @Json(name = "additionWorkingHours") val additionalWorkingHours: AdditionalWorkingHours?,
    @Json(name = "campusMapSectionTitle") val campusMapSectionTitle: String?,
    @Json(name = "campusCTAtext") val campusCTAtext: String?,
    @Json(name = "campusMapUrl") val campusMapUrl: String?,
    @Json(name = "taggedServices") val services: Services?,
    @Json(name = "departments") val departments: List<Department>?,
    @Json(name = "labAppointment") val labAppointment: LabAppointment?,
    @Json(name = "isLocationActiveForOpenScheduling") val isLocationActiveForOpenScheduling: Boolean?,
    @Json(name = "twentyFourHourEmergencyText") val twentyFourHourEmergencyText: String?,
    @Json(name = "marketableLocationId") val marketableLocationId: String?,
    @Json(name = "iFrameModalUrl") val iFrameModalUrl: String?,
    @Json(name = "iFrameCtaButtonText") val iFrameCtaButtonText: String?,
    @Json(name = "templateName") val templateName: String?,
    @Json(name = "labAdditionalInfo") val labAdditionalInfo: AdditionalLabInfo?,
    @Json(name= "relatedLocation") val relatedLocation: RelatedLocation?,
    @Json(name = "atCapacity") val atCapacity: Boolean?
):Parcelable{
    // Concatenates the two coordinates with no separator, and a null coordinate is printed as the
    // text "null". For example, latitude 40.5 and longitude -73.2 give "40.5-73.2", and a null
    // latitude with longitude 8.0 gives "null8.0". It is computed once at construction and is not
    // a constructor property, so it plays no part in equals, hashCode or copy.
    val latLongCombined:String=""+latitude+longitude

    // Body properties like this one and ucWaitTime are left out of equals, hashCode, toString and
    // copy, and they are not written to the Parcel. Any value set here is lost after copy() or
    // after a Parcel round trip.
    var edWaitTime: WaitTimeModel? = null
    var ucWaitTime: WaitTimeModel? = null



    // Parcelable.Creator that rebuilds a Location by reading values in exactly the order
    // writeToParcel wrote them. Adding, removing or reordering a constructor property means
    // changing both methods in step, otherwise every later read is misaligned.
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            // Each "readInt() == 0" consumes the presence flag that writeToParcel wrote. When the
            // flag is 1, the value follows it directly. String lists have no flag because
            // createStringArrayList returns null when writeStringList wrote a null list.
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Hours.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else {
                        // elements are written without per-item null markers
                        val size = parcel.readInt()
                        // The size read just before is used both as the initial capacity and as
                        // the loop count, so exactly that many Speciality records are consumed
                        // from the Parcel.
                        ArrayList<Speciality>(size).apply {
                            repeat(size) { add(Speciality.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else EmergencyCareWaitTimeDetails.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Service>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UrgentCareWaitTimeDetails.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),

                    if (parcel.readInt() == 0) null else Insurance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Awards>().createFromParcel(parcel),

                    if (parcel.readInt() == 0) null else {
                        // Same flag-then-size layout as clinics, but here each element is read
                        // through the parcelize-generated creator for AdditionalDetail.
                        val size = parcel.readInt()
                        ArrayList<AdditionalDetail>(size).apply {
                            repeat(size) { add(parcelableCreator<AdditionalDetail>().createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<PatientVisitingHours>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcelableCreator<AdditionalWorkingHours>().createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Services>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // Department elements are read with the class's own CREATOR, in the order
                        // they appeared in the list when it was written.
                        val size = parcel.readInt()
                        ArrayList<Department>(size).apply {
                            repeat(size) { add(Department.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else LabAppointment.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<AdditionalLabInfo>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcelableCreator<RelatedLocation>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Lets the framework allocate a typed array of the requested length, with every slot
            // null until it is filled.
            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0 because none of the written values is flagged as carrying file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor property in declaration order, which is the order createFromParcel
    // reads them in. dest is declared non-null, so each dest?. call always runs.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (address == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            // The nested object is written inline without its class name, so the reader has to
            // know the concrete type and call that type's creator directly.
            address?.writeToParcel(dest, flags)
        }
        dest?.writeString(appointmentNumber)
        dest?.writeString(buildingName)
        dest?.writeString(kyruusLocationName)
        dest?.writeString(detailPageUrl)
        dest?.writeString(distance)
        if (hours == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            hours?.writeToParcel(dest, flags)
        }
        dest?.writeString(id)
        dest?.writeString(imageUrl)
        if (latitude == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            // A present Double becomes the int 1 followed by the double value. For example,
            // latitude 12.5 is written as 1 then 12.5, and null is written as just 0.
            dest?.writeDouble(latitude!!)
        }
        dest?.writeString(locationName)
        // writeStringList marks a null list itself, so no separate presence flag is written here.
        // This matches the bare createStringArrayList call on the read side.
        dest?.writeStringList(locationTypes)
        dest?.writeStringList(locationCategoryTags)
        if (longitude == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            dest?.writeDouble(longitude!!)
        }
        if (score == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            dest?.writeDouble(score!!)
        }
        dest?.writeStringList(specialties)

        // The layout is flag 1, then the element count, then each Speciality back to back with no
        // per-element marker. For example, two clinics are written as 1, 2, clinic A, clinic B,
        // and a null list is written as only 0.
        if (clinics == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            clinics?.size?.let { dest.writeInt(it) }
            clinics?.forEach {
                it?.writeToParcel(dest, flags)
            }
        }

        dest?.writeString(pediatricDepartmentId)
        dest?.writeString(primaryCareDepartmentId)
        if (emergencyCareWaitTimeDetails == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            emergencyCareWaitTimeDetails?.writeToParcel(dest, flags)
        }
        // urgentCareWaitTimes is a plain String, unlike the detail objects around it, so
        // writeString handles its null and no flag is needed.
        dest?.writeString(urgentCareWaitTimes)
        if (additionalServices == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            additionalServices?.writeToParcel(dest, flags)
        }
        if (urgentCareWaitTimeDetails == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            urgentCareWaitTimeDetails?.writeToParcel(dest, flags)
        }
        dest?.writeString(locationDescription)
        dest?.writeString(alertMsg)

        if (insurance == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            insurance?.writeToParcel(dest, flags)
        }


        // awards has no default value but is still nullable, so it gets the same 0/1 flag as
        // insurance above it.
        if (awards == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            awards?.writeToParcel(dest, flags)
        }
        // Uses the same flag, count and elements layout as clinics. An empty but non-null list is
        // written as 1 then 0 and comes back as an empty list, not null.
        if (additionalDetails == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            additionalDetails?.size?.let { dest.writeInt(it) }
            additionalDetails?.forEach {
                it?.writeToParcel(dest, flags)
            }
        }
        if (patientVisitingHours == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            patientVisitingHours?.writeToParcel(dest, flags)
        }
        if (additionalWorkingHours == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            additionalWorkingHours?.writeToParcel(dest, flags)
        }
        dest?.writeString(campusMapSectionTitle)
        dest?.writeString(campusCTAtext)
        dest?.writeString(campusMapUrl)
        if (services == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            services?.writeToParcel(dest, flags)
        }
        // Departments follow the same list layout, and the reader rebuilds them with
        // Department.CREATOR.
        if (departments == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            departments?.size?.let { dest.writeInt(it) }
            departments?.forEach {
                it?.writeToParcel(dest, flags)
            }
        }
        if (labAppointment == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            labAppointment?.writeToParcel(dest, flags)
        }
        // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        // For example, false is written as 1, 0 and null as 0. The reader turns the second int
        // back into a Boolean with "!= 0".
        if (isLocationActiveForOpenScheduling == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            dest?.writeInt(if (isLocationActiveForOpenScheduling == true) 1 else 0)
        }

        // These five strings must stay in this order because createFromParcel reads five
        // consecutive readString calls at this point.
        dest?.writeString(twentyFourHourEmergencyText)
        dest?.writeString(marketableLocationId)
        dest?.writeString(iFrameModalUrl)
        dest?.writeString(iFrameCtaButtonText)
        dest?.writeString(templateName)


        if (labAdditionalInfo == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            labAdditionalInfo?.writeToParcel(dest, flags)
        }

        // relatedLocation comes after labAdditionalInfo here and in the reader. Swapping them
        // would make each one decode using the other's creator.
        if (relatedLocation  == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            relatedLocation?.writeToParcel(dest, flags)
        }

        // atCapacity is the last value written and the last one read, and it uses the same two-int
        // encoding as isLocationActiveForOpenScheduling. Any new property should be appended after
        // it on both sides.
        if (this.atCapacity == null) {
            dest?.writeInt(0)
        }else{
            dest?.writeInt(1)
            dest?.writeInt(if (this.atCapacity == true) 1 else 0)
        }
    }
}
