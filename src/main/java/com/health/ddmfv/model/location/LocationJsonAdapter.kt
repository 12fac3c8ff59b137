/*
 * Converts between JSON objects and `Location` instances for Moshi, handling 47 JSON keys.
 * `fromJson` reads the keys in any order into local variables, using one delegate adapter per
 * value type. It then builds the `Location` in one of two ways. If both `insurance` and
 * `additionalDetails` were present, it calls the primary constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor, which it looks up by reflection once and caches.
 * `edWaitTime` and `ucWaitTime` are not constructor arguments; they are assigned afterwards, and
 * only when their keys appeared. `toJson` writes every property back in one fixed order under the
 * same JSON key names, so some keys differ from property names (for example `taggedServices` for
 * `services`).
 */
package com.health.ddmfv.model.location

import com.health.ddmfv.customview.waitimelabel.WaitTimeModel
import com.health.ddmfv.model.awards.Awards
import com.health.ddmfv.model.common.Address
import com.health.ddmfv.model.provider.Insurance
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each instance resolves all of its delegate adapters once, from the `Moshi` passed in. Its only
 * mutable state is the cached reflective constructor, which is filled on the first call that needs
 * the defaults path.
 */
@Suppress("KDocMissingDocumentation", "DEPRECATION")
class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * A name's position in this list is the index `selectName` returns, and each index has a
     * matching branch in `fromJson`. Inserting or reordering a name shifts every later branch and
     * the mask bits used for `insurance` (25) and `additionalDetails` (27), so the list, the when
     * branches and the bit masks must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "appointmentNumber",
        "buildingName",
        "kyruusLocationName",
        "detailPageUrl",
        "distance",
        "hours",
        "id",
        "imageUrl",
        "latitude",
        "locationName",
        "locationTypes",
        "locationCategoryTags",
        "longitude",
        "score",
        "specialties",
        "clinics",
        "pediatricDepartmentId",
        "primaryCareDepartmentId",
        "emergencyCareWaitTimeDetails",
        "urgentCareWaitTimes",
        "additionalLocationServices",
        "urgentCareWaitTimeDetails",
        "locationDescription",
        "alertMessage",
        "insurance",
        "awards",
        "additionalDetails",
        "patientVisitingHours",
        "additionWorkingHours",
        "campusMapSectionTitle",
        "campusCTAtext",
        "campusMapUrl",
        "taggedServices",
        "departments",
        "labAppointment",
        "isLocationActiveForOpenScheduling",
        "twentyFourHourEmergencyText",
        "marketableLocationId",
        "iFrameModalUrl",
        "iFrameCtaButtonText",
        "templateName",
        "labAdditionalInfo",
        "relatedLocation",
        "atCapacity",
        "edWaitTime",
        "ucWaitTime"
    )

    /**
     * The final string argument of each lookup does not decide which JSON key is read; keys come
     * only from `options`. So `"additionalServices"` or `"services"` here does not conflict with
     * the JSON keys `"additionalLocationServices"` and `"taggedServices"`.
     */
    private val nullableAddressAdapter: JsonAdapter<Address?> =
        moshi.adapter(Address::class.java, emptySet(), "address")

    /**
     * One instance serves every `String?` property, from `appointmentNumber` through
     * `templateName`. The field name given here is only the first one that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appointmentNumber")

    private val nullableHoursAdapter: JsonAdapter<Hours?> =
        moshi.adapter(Hours::class.java, emptySet(), "hours")

    /**
     * `javaObjectType` requests the boxed `java.lang.Double`, so a value can be null. Shared by
     * latitude, longitude and score; `distance` is a `String` and goes through the string adapter
     * instead.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Built with `Types.newParameterizedType` so Moshi knows the element type is `String` despite
     * erasure. Shared by `locationTypes`, `locationCategoryTags` and `specialties`.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "locationTypes")

    /**
     * The element type is `Speciality`, and only the `"clinics"` key uses this adapter;
     * `"specialties"` is a plain list of strings.
     */
    private val nullableListOfSpecialityAdapter: JsonAdapter<List<Speciality>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Speciality::class.java), emptySet(), "clinics")

    private val nullableEmergencyCareWaitTimeDetailsAdapter: JsonAdapter<EmergencyCareWaitTimeDetails?> =
        moshi.adapter(EmergencyCareWaitTimeDetails::class.java, emptySet(), "emergencyCareWaitTimeDetails")

    /**
     * Reads and writes the value under the JSON key `"additionalLocationServices"` (options index
     * 21), and stores it in the `additionalServices` property.
     */
    private val nullableServiceAdapter: JsonAdapter<Service?> =
        moshi.adapter(Service::class.java, emptySet(), "additionalServices")

    private val nullableUrgentCareWaitTimeDetailsAdapter: JsonAdapter<UrgentCareWaitTimeDetails?> =
        moshi.adapter(UrgentCareWaitTimeDetails::class.java, emptySet(), "urgentCareWaitTimeDetails")

    private val nullableInsuranceAdapter: JsonAdapter<Insurance?> =
        moshi.adapter(Insurance::class.java, emptySet(), "insurance")

    private val nullableAwardsAdapter: JsonAdapter<Awards?> =
        moshi.adapter(Awards::class.java, emptySet(), "awards")

    private val nullableListOfAdditionalDetailAdapter: JsonAdapter<List<AdditionalDetail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdditionalDetail::class.java), emptySet(), "additionalDetails")

    private val nullablePatientVisitingHoursAdapter: JsonAdapter<PatientVisitingHours?> =
        moshi.adapter(PatientVisitingHours::class.java, emptySet(), "patientVisitingHours")

    private val nullableAdditionalWorkingHoursAdapter: JsonAdapter<AdditionalWorkingHours?> =
        moshi.adapter(AdditionalWorkingHours::class.java, emptySet(), "additionalWorkingHours")

    /**
     * Serves the `services` property, which appears in JSON under `"taggedServices"` (options
     * index 33).
     */
    private val nullableServicesAdapter: JsonAdapter<Services?> =
        moshi.adapter(Services::class.java, emptySet(), "services")

    private val nullableListOfDepartmentAdapter: JsonAdapter<List<Department>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Department::class.java), emptySet(), "departments")

    private val nullableLabAppointmentAdapter: JsonAdapter<LabAppointment?> =
        moshi.adapter(LabAppointment::class.java, emptySet(), "labAppointment")

    /**
     * Boxed `Boolean` so that absence or null can be kept. Shared by
     * `isLocationActiveForOpenScheduling` and `atCapacity`.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLocationActiveForOpenScheduling")

    private val nullableAdditionalLabInfoAdapter: JsonAdapter<AdditionalLabInfo?> =
        moshi.adapter(AdditionalLabInfo::class.java, emptySet(), "labAdditionalInfo")

    private val nullableRelatedLocationAdapter: JsonAdapter<RelatedLocation?> =
        moshi.adapter(RelatedLocation::class.java, emptySet(), "relatedLocation")

    /**
     * Shared by `edWaitTime` and `ucWaitTime`, which are set after construction rather than passed
     * to the constructor.
     */
    private val nullableWaitTimeModelAdapter: JsonAdapter<WaitTimeModel?> =
        moshi.adapter(WaitTimeModel::class.java, emptySet(), "edWaitTime")

    @Volatile
    private var constructorRef: Constructor<Location>? = null

    /**
     * This label is what Moshi shows when it describes this adapter, for example in lookup or
     * error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Location)"
    }

    /**
     * Every local starts as null, so a key that is missing from the JSON becomes a null
     * constructor argument, except where the mask lets a default apply. `beginObject` throws if
     * the current token is not an object start, including a JSON null. Null handling at this level
     * is left to a `nullSafe()` wrapper.
     */
    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()
        var address: Address? = null
        var appointmentNumber: String? = null
        var buildingName: String? = null
        var kyruusLocationName: String? = null
        var detailPageUrl: String? = null
        var distance: String? = null
        var hours: Hours? = null
        var id: String? = null
        var imageUrl: String? = null
        var latitude: Double? = null
        var locationName: String? = null
        var locationTypes: List<String>? = null
        var locationCategoryTags: List<String>? = null
        var longitude: Double? = null
        var score: Double? = null
        var specialties: List<String>? = null
        var clinics: List<Speciality>? = null
        var pediatricDepartmentId: String? = null
        var primaryCareDepartmentId: String? = null
        var emergencyCareWaitTimeDetails: EmergencyCareWaitTimeDetails? = null
        var urgentCareWaitTimes: String? = null
        var additionalServices: Service? = null
        var urgentCareWaitTimeDetails: UrgentCareWaitTimeDetails? = null
        var locationDescription: String? = null
        var alertMessage: String? = null
        var insurance: Insurance? = null
        var awards: Awards? = null
        var additionalDetails: List<AdditionalDetail>? = null
        var patientVisitingHours: PatientVisitingHours? = null
        var additionalWorkingHours: AdditionalWorkingHours? = null
        var campusMapSectionTitle: String? = null
        var campusCTAtext: String? = null
        var campusMapUrl: String? = null
        var services: Services? = null
        var departments: List<Department>? = null
        var labAppointment: LabAppointment? = null
        var isLocationActiveForOpenScheduling: Boolean? = null
        var twentyFourHourEmergencyText: String? = null
        var marketableLocationId: String? = null
        var iFrameModalUrl: String? = null
        var iFrameCtaButtonText: String? = null
        var templateName: String? = null
        var labAdditionalInfo: AdditionalLabInfo? = null
        var relatedLocation: RelatedLocation? = null
        var atCapacity: Boolean? = null
        // One bit per constructor parameter, indices 0 to 31. It starts as -1 (all bits set), and
        // a set bit tells the synthetic constructor to use that parameter's default. Only bits 25
        // and 27 are ever cleared. With both cleared: 0xFFFFFFFF & ~0x02000000 & ~0x08000000 =
        // 0xF5FFFFFF, which is -167772161.
        var maskN = -1
        // These flags separate "key absent" from "key present with a null value". A present null
        // still sets the flag to 1, so the property is overwritten with null in `apply` below.
        var edWaitTimeSet = 0
        var edWaitTime: WaitTimeModel? = null
        var ucWaitTimeSet = 0
        var ucWaitTime: WaitTimeModel? = null
        // Consumes name/value pairs until the object closes. If a key appears twice, the later
        // value replaces the earlier one, because each branch simply assigns.
        while (reader.hasNext()) {
            // Returns the index of the name in `options`, or -1 when the name is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, `selectName` leaves the name unconsumed, so both the name and its
                    // value must be skipped to reach the next pair. Unknown keys are therefore
                    // ignored rather than reported as errors.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> address = nullableAddressAdapter.fromJson(reader)
                1 -> appointmentNumber = nullableStringAdapter.fromJson(reader)
                2 -> buildingName = nullableStringAdapter.fromJson(reader)
                3 -> kyruusLocationName = nullableStringAdapter.fromJson(reader)
                4 -> detailPageUrl = nullableStringAdapter.fromJson(reader)
                5 -> distance = nullableStringAdapter.fromJson(reader)
                6 -> hours = nullableHoursAdapter.fromJson(reader)
                7 -> id = nullableStringAdapter.fromJson(reader)
                8 -> imageUrl = nullableStringAdapter.fromJson(reader)
                9 -> latitude = nullableDoubleAdapter.fromJson(reader)
                10 -> locationName = nullableStringAdapter.fromJson(reader)
                11 -> locationTypes = nullableListOfStringAdapter.fromJson(reader)
                12 -> locationCategoryTags = nullableListOfStringAdapter.fromJson(reader)
                13 -> longitude = nullableDoubleAdapter.fromJson(reader)
                14 -> score = nullableDoubleAdapter.fromJson(reader)
                15 -> specialties = nullableListOfStringAdapter.fromJson(reader)
                16 -> clinics = nullableListOfSpecialityAdapter.fromJson(reader)
                17 -> pediatricDepartmentId = nullableStringAdapter.fromJson(reader)
                18 -> primaryCareDepartmentId = nullableStringAdapter.fromJson(reader)
                19 -> emergencyCareWaitTimeDetails =
                    nullableEmergencyCareWaitTimeDetailsAdapter.fromJson(reader)

                20 -> urgentCareWaitTimes = nullableStringAdapter.fromJson(reader)
                21 -> additionalServices = nullableServiceAdapter.fromJson(reader)
                22 -> urgentCareWaitTimeDetails =
                    nullableUrgentCareWaitTimeDetailsAdapter.fromJson(reader)

                23 -> locationDescription = nullableStringAdapter.fromJson(reader)
                24 -> alertMessage = nullableStringAdapter.fromJson(reader)
                25 -> {
                    insurance = nullableInsuranceAdapter.fromJson(reader)
                    // Clears bit 25 (0x02000000), so the constructor takes the value just read,
                    // even a JSON null, instead of the default for `insurance`.
                    maskN = maskN and 0xfdffffff.toInt()
                }

                26 -> awards = nullableAwardsAdapter.fromJson(reader)
                27 -> {
                    additionalDetails = nullableListOfAdditionalDetailAdapter.fromJson(reader)
                    // Clears bit 27 (0x08000000), so `additionalDetails` takes the value read
                    // here, null included, instead of its default.
                    maskN = maskN and 0xf7ffffff.toInt()
                }

                28 -> patientVisitingHours = nullablePatientVisitingHoursAdapter.fromJson(reader)
                29 -> additionalWorkingHours = nullableAdditionalWorkingHoursAdapter.fromJson(reader)
                30 -> campusMapSectionTitle = nullableStringAdapter.fromJson(reader)
                31 -> campusCTAtext = nullableStringAdapter.fromJson(reader)
                32 -> campusMapUrl = nullableStringAdapter.fromJson(reader)
                33 -> services = nullableServicesAdapter.fromJson(reader)
                34 -> departments = nullableListOfDepartmentAdapter.fromJson(reader)
                35 -> labAppointment = nullableLabAppointmentAdapter.fromJson(reader)
                36 -> isLocationActiveForOpenScheduling =
                    nullableBooleanAdapter.fromJson(reader)

                37 -> twentyFourHourEmergencyText = nullableStringAdapter.fromJson(reader)
                38 -> marketableLocationId = nullableStringAdapter.fromJson(reader)
                39 -> iFrameModalUrl = nullableStringAdapter.fromJson(reader)
                40 -> iFrameCtaButtonText = nullableStringAdapter.fromJson(reader)
                41 -> templateName = nullableStringAdapter.fromJson(reader)
                42 -> labAdditionalInfo = nullableAdditionalLabInfoAdapter.fromJson(reader)
                43 -> relatedLocation = nullableRelatedLocationAdapter.fromJson(reader)
                44 -> atCapacity = nullableBooleanAdapter.fromJson(reader)
                // The index-45 and index-46 branches record presence in a flag instead of a mask
                // bit, because these properties are applied after construction.
                45 -> {
                    edWaitTime = nullableWaitTimeModelAdapter.fromJson(reader)
                    edWaitTimeSet = 1
                }

                46 -> {
                    ucWaitTime = nullableWaitTimeModelAdapter.fromJson(reader)
                    ucWaitTimeSet = 1
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned just after this object.
        reader.endObject()
        // Both defaulted parameters (insurance and additionalDetails) were present
        val localVarResult = if (maskN == -167772161) {
            // Fast path, taken only when both defaulted keys were read. Every property is passed
            // explicitly, so no reflection is needed. The JSON key `"alertMessage"` feeds the
            // parameter `alertMsg`.
            Location(
                address = address,
                appointmentNumber = appointmentNumber,
                buildingName = buildingName,
                kyruusLocationName = kyruusLocationName,
                detailPageUrl = detailPageUrl,
                distance = distance,
                hours = hours,
                id = id,
                imageUrl = imageUrl,
                latitude = latitude,
                locationName = locationName,
                locationTypes = locationTypes,
                locationCategoryTags = locationCategoryTags,
                longitude = longitude,
                score = score,
                specialties = specialties,
                clinics = clinics,
                pediatricDepartmentId = pediatricDepartmentId,
                primaryCareDepartmentId = primaryCareDepartmentId,
                emergencyCareWaitTimeDetails = emergencyCareWaitTimeDetails,
                urgentCareWaitTimes = urgentCareWaitTimes,
                additionalServices = additionalServices,
                urgentCareWaitTimeDetails = urgentCareWaitTimeDetails,
                locationDescription = locationDescription,
                alertMsg = alertMessage,
                insurance = insurance,
                awards = awards,
                additionalDetails = additionalDetails,
                patientVisitingHours = patientVisitingHours,
                additionalWorkingHours = additionalWorkingHours,
                campusMapSectionTitle = campusMapSectionTitle,
                campusCTAtext = campusCTAtext,
                campusMapUrl = campusMapUrl,
                services = services,
                departments = departments,
                labAppointment = labAppointment,
                isLocationActiveForOpenScheduling = isLocationActiveForOpenScheduling,
                twentyFourHourEmergencyText = twentyFourHourEmergencyText,
                marketableLocationId = marketableLocationId,
                iFrameModalUrl = iFrameModalUrl,
                iFrameCtaButtonText = iFrameCtaButtonText,
                templateName = templateName,
                labAdditionalInfo = labAdditionalInfo,
                relatedLocation = relatedLocation,
                atCapacity = atCapacity
            )
        } else {
            // Looks up the synthetic constructor Kotlin generates for a class with defaulted
            // parameters. It takes the 45 property types, two `Int` masks, and a marker type. The
            // types must exactly match `Location`'s declared parameters, or
            // `getDeclaredConstructor` throws `NoSuchMethodException`. List parameters are looked
            // up as raw `List` because generics are erased.
            val constructorRef = this.constructorRef
                ?: Location::class.java.getDeclaredConstructor(
                    Address::class.java,  // 0. address: Address?   
                    String::class.java,  // 1. appointmentNumber: String?   
                    String::class.java,  // 2. buildingName: String?   
                    String::class.java,  // 3. kyruusLocationName: String?   
                    String::class.java,  // 4. detailPageUrl: String?   
                    String::class.java,  // 5. distance: String?   
                    Hours::class.java,  // 6. hours: Hours?   
                    String::class.java,  // 7. id: String?   
                    String::class.java,  // 8. imageUrl: String?   
                    Double::class.javaObjectType,  // 9. latitude: Double?   
                    String::class.java,  // 10. locationName: String?   
                    List::class.java,  // 11. locationTypes: List<String?>?   
                    List::class.java,  // 12. locationCategoryTags: List<String?>?   
                    Double::class.javaObjectType,  // 13. longitude: Double?   
                    Double::class.javaObjectType,  // 14. score: Double?   
                    List::class.java,  // 15. specialties: List<String?>?   
                    List::class.java,  // 16. clinics: List<Speciality?>?   
                    String::class.java,  // 17. pediatricDepartmentId: String?   
                    String::class.java,  // 18. primaryCareDepartmentId: String?   
                    EmergencyCareWaitTimeDetails::class.java,  // 19. emergencyCareWaitTimeDetails: EmergencyCareWaitTimeDetails?   
                    String::class.java,  // 20. urgentCareWaitTimes: String?   
                    Service::class.java,  // 21. additionalServices: Service?   
                    UrgentCareWaitTimeDetails::class.java,  // 22. urgentCareWaitTimeDetails: UrgentCareWaitTimeDetails?   
                    String::class.java,  // 23. locationDescription: String?   
                    String::class.java,  // 24. alertMsg: String?   
                    Insurance::class.java,  // 25. insurance: Insurance?   
                    Awards::class.java,  // 26. awards: Awards?   
                    List::class.java,  // 27. additionalDetails: List<AdditionalDetail?>?   
                    PatientVisitingHours::class.java,  // 28. patientVisitingHours: PatientVisitingHours?   
                    AdditionalWorkingHours::class.java,  // 29. additionalWorkingHours: AdditionalWorkingHours?   
                    String::class.java,  // 30. campusMapSectionTitle: String?   
                    String::class.java,  // 31. campusCTAtext: String?   
                    String::class.java,  // 32. campusMapUrl: String?   
                    Services::class.java,  // 33. services: Services?   
                    List::class.java,  // 34. departments: List<Department?>?   
                    LabAppointment::class.java,  // 35. labAppointment: LabAppointment?   
                    Boolean::class.javaObjectType,  // 36. isLocationActiveForOpenScheduling: Boolean?   
                    String::class.java,  // 37. twentyFourHourEmergencyText: String?   
                    String::class.java,  // 38. marketableLocationId: String?   
                    String::class.java,  // 39. iFrameModalUrl: String?   
                    String::class.java,  // 40. iFrameCtaButtonText: String?   
                    String::class.java,  // 41. templateName: String?   
                    AdditionalLabInfo::class.java,  // 42. labAdditionalInfo: AdditionalLabInfo?   
                    RelatedLocation::class.java,  // 43. relatedLocation: RelatedLocation?   
                    Boolean::class.javaObjectType,  // 44. atCapacity: Boolean?   
                    Int::class.javaPrimitiveType,  // 45. first defaults bitmask   
                    Int::class.javaPrimitiveType,  // 46. second defaults bitmask   
                    Util.DEFAULT_CONSTRUCTOR_MARKER  // 47. default constructor marker   
                ).also { this.constructorRef = it }
            // `maskN` becomes the first mask, and null fills the marker slot. Example: a payload
            // with `"insurance"` but no `"additionalDetails"` gives `maskN` = 0xFDFFFFFF. Bit 27
            // is still set, so `additionalDetails` gets its default value rather than null.
            // Exceptions thrown inside the constructor surface wrapped by the reflective call.
            constructorRef.newInstance(
                address, // 0   
                appointmentNumber, // 1   
                buildingName, // 2   
                kyruusLocationName, // 3   
                detailPageUrl, // 4   
                distance, // 5   
                hours, // 6   
                id, // 7   
                imageUrl, // 8   
                latitude, // 9   
                locationName, // 10   
                locationTypes, // 11   
                locationCategoryTags, // 12   
                longitude, // 13   
                score, // 14   
                specialties, // 15   
                clinics, // 16   
                pediatricDepartmentId, // 17   
                primaryCareDepartmentId, // 18   
                emergencyCareWaitTimeDetails, // 19   
                urgentCareWaitTimes, // 20   
                additionalServices, // 21   
                urgentCareWaitTimeDetails, // 22   
                locationDescription, // 23   
                alertMessage, // 24   
                insurance, // 25   
                awards, // 26   
                additionalDetails, // 27   
                patientVisitingHours, // 28   
                additionalWorkingHours, // 29   
                campusMapSectionTitle, // 30   
                campusCTAtext, // 31   
                campusMapUrl, // 32   
                services, // 33   
                departments, // 34   
                labAppointment, // 35   
                isLocationActiveForOpenScheduling, // 36   
                twentyFourHourEmergencyText, // 37   
                marketableLocationId, // 38   
                iFrameModalUrl, // 39   
                iFrameCtaButtonText, // 40   
                templateName, // 41   
                labAdditionalInfo, // 42   
                relatedLocation, // 43   
                atCapacity, // 44   
                maskN, // 45   
                0xffffffff.toInt(), // 46   
                null
            )
        }.apply {
            // Runs on the result of either branch. If a key was absent, the property keeps
            // whatever value construction gave it. If `{"edWaitTime": null}` was read, the flag is
            // 1 and the property is set to null.
            if (edWaitTimeSet != 0) this.edWaitTime = edWaitTime
            if (ucWaitTimeSet != 0) this.ucWaitTime = ucWaitTime
        }
        // The same instance built above, with any wait-time values already applied.
        return localVarResult
    }

    /**
     * Writes all 47 keys in one fixed order, whatever order the input used. Null properties are
     * still handed to their delegate adapters as null.
     */
    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            // Unlike nested properties, the top-level value itself must not be null here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key written below uses the same spelling as the matching entry in `options`. That
        // match is what lets `fromJson` read back what this method writes.
        writer.beginObject()
        writer.name("address")
        nullableAddressAdapter.toJson(writer, value.address)
        writer.name("appointmentNumber")
        nullableStringAdapter.toJson(writer, value.appointmentNumber)
        writer.name("buildingName")
        nullableStringAdapter.toJson(writer, value.buildingName)
        writer.name("kyruusLocationName")
        nullableStringAdapter.toJson(writer, value.kyruusLocationName)
        writer.name("detailPageUrl")
        nullableStringAdapter.toJson(writer, value.detailPageUrl)
        writer.name("distance")
        nullableStringAdapter.toJson(writer, value.distance)
        writer.name("hours")
        nullableHoursAdapter.toJson(writer, value.hours)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value.locationName)
        writer.name("locationTypes")
        nullableListOfStringAdapter.toJson(writer, value.locationTypes)
        writer.name("locationCategoryTags")
        nullableListOfStringAdapter.toJson(writer, value.locationCategoryTags)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value.score)
        writer.name("specialties")
        nullableListOfStringAdapter.toJson(writer, value.specialties)
        writer.name("clinics")
        nullableListOfSpecialityAdapter.toJson(writer, value.clinics)
        writer.name("pediatricDepartmentId")
        nullableStringAdapter.toJson(writer, value.pediatricDepartmentId)
        writer.name("primaryCareDepartmentId")
        nullableStringAdapter.toJson(writer, value.primaryCareDepartmentId)
        writer.name("emergencyCareWaitTimeDetails")
        nullableEmergencyCareWaitTimeDetailsAdapter.toJson(
            writer, value.emergencyCareWaitTimeDetails
        )
        writer.name("urgentCareWaitTimes")
        nullableStringAdapter.toJson(writer, value.urgentCareWaitTimes)
        // The property `additionalServices` is written under `"additionalLocationServices"`,
        // matching options index 21.
        writer.name("additionalLocationServices")
        nullableServiceAdapter.toJson(writer, value.additionalServices)
        writer.name("urgentCareWaitTimeDetails")
        nullableUrgentCareWaitTimeDetailsAdapter.toJson(writer, value.urgentCareWaitTimeDetails)
        writer.name("locationDescription")
        nullableStringAdapter.toJson(writer, value.locationDescription)
        writer.name("alertMessage")
        // The property `alertMsg` goes out under `"alertMessage"`, the same key `fromJson` reads
        // into the `alertMsg` parameter.
        nullableStringAdapter.toJson(writer, value.alertMsg)
        writer.name("insurance")
        nullableInsuranceAdapter.toJson(writer, value.insurance)
        writer.name("awards")
        nullableAwardsAdapter.toJson(writer, value.awards)
        writer.name("additionalDetails")
        nullableListOfAdditionalDetailAdapter.toJson(writer, value.additionalDetails)
        writer.name("patientVisitingHours")
        nullablePatientVisitingHoursAdapter.toJson(writer, value.patientVisitingHours)
        // `"additionWorkingHours"` is spelled the same as options index 29. Changing only one side
        // would make the written value unreadable by `fromJson`.
        writer.name("additionWorkingHours")
        nullableAdditionalWorkingHoursAdapter.toJson(writer, value.additionalWorkingHours)
        writer.name("campusMapSectionTitle")
        nullableStringAdapter.toJson(writer, value.campusMapSectionTitle)
        writer.name("campusCTAtext")
        nullableStringAdapter.toJson(writer, value.campusCTAtext)
        writer.name("campusMapUrl")
        nullableStringAdapter.toJson(writer, value.campusMapUrl)
        // The property `services` is written under `"taggedServices"`, matching options index 33.
        writer.name("taggedServices")
        nullableServicesAdapter.toJson(writer, value.services)
        writer.name("departments")
        nullableListOfDepartmentAdapter.toJson(writer, value.departments)
        writer.name("labAppointment")
        nullableLabAppointmentAdapter.toJson(writer, value.labAppointment)
        writer.name("isLocationActiveForOpenScheduling")
        nullableBooleanAdapter.toJson(writer, value.isLocationActiveForOpenScheduling)
        writer.name("twentyFourHourEmergencyText")
        nullableStringAdapter.toJson(writer, value.twentyFourHourEmergencyText)
        writer.name("marketableLocationId")
        nullableStringAdapter.toJson(writer, value.marketableLocationId)
        writer.name("iFrameModalUrl")
        nullableStringAdapter.toJson(writer, value.iFrameModalUrl)
        writer.name("iFrameCtaButtonText")
        nullableStringAdapter.toJson(writer, value.iFrameCtaButtonText)
        writer.name("templateName")
        nullableStringAdapter.toJson(writer, value.templateName)
        writer.name("labAdditionalInfo")
        nullableAdditionalLabInfoAdapter.toJson(writer, value.labAdditionalInfo)
        writer.name("relatedLocation")
        nullableRelatedLocationAdapter.toJson(writer, value.relatedLocation)
        writer.name("atCapacity")
        nullableBooleanAdapter.toJson(writer, value.atCapacity)
        // Written like any other property, even though `fromJson` assigns these two after
        // construction, only when present.
        writer.name("edWaitTime")
        nullableWaitTimeModelAdapter.toJson(writer, value.edWaitTime)
        writer.name("ucWaitTime")
        nullableWaitTimeModelAdapter.toJson(writer, value.ucWaitTime)
        // Closes the object opened at the start. A matching `endObject` is needed for the writer
        // to accept further values at the outer level.
        writer.endObject()
    }
}
