/*
 * Converts ProviderLocation to and from JSON with Moshi, reading each key through a fixed name
 * table and writing all sixteen keys back out. fromJson collects the thirteen constructor values
 * together with a bit mask of which ones appeared. It then builds the object either directly or
 * through a cached reflective constructor that fills in defaults, and afterwards copies over the
 * three body properties when they are present. The nested adapters and the cached constructor
 * belong to the adapter instance and are reused on every call.
 */
package com.health.ddmfv.model.provider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProviderLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProviderLocation>() {
    /**
     * selectName returns the index into this table, and the when branches below depend on that
     * index, so inserting or reordering a name must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appointmentPhoneNumber",
        "buildingName", "city", "distanceFrom", "latitude", "locationId", "locationName",
        "longitude", "state", "streetAddress1", "streetAddress2", "zipCode", "expanded",
        "distanceFromFormatted", "isPrimaryLocation", "isNearestLocation")

    /**
     * One adapter is shared by all ten string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appointmentPhoneNumber")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Non-null Boolean adapter, reused for expanded, isPrimaryLocation and isNearestLocation; a
     * JSON null for any of them reaches the unexpectedNull throws below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "expanded")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "distanceFromFormatted")

    @Volatile
    private var constructorRef: Constructor<ProviderLocation>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProviderLocation").append(')')
    }

    override fun fromJson(reader: JsonReader): ProviderLocation {
        var appointmentPhoneNumber: String? = null
        var buildingName: String? = null
        var city: String? = null
        var distanceFrom: String? = null
        var latitude: Double? = null
        var locationId: String? = null
        var locationName: String? = null
        var longitude: Double? = null
        var state: String? = null
        var streetAddress1: String? = null
        var streetAddress2: String? = null
        var zipCode: String? = null
        var expanded: Boolean? = false
        // Starts with every bit set; each constructor property found clears its own bit, from 1
        // for index 0 up to 4096 for index 12, so any bit still set marks a property that is
        // missing.
        var mask0 = -1
        // These three start null so that an absent key can be told apart from a JSON value, which
        // lets the object's own defaults stand.
        var distanceFromFormatted: Double? = null
        var isPrimaryLocation: Boolean? = null
        var isNearestLocation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value consumed, which keeps the reader
                    // aligned on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key clears its bit even when its value is JSON null, so an
                    // explicit null is passed on as null; if a key repeats, the last value wins.
                    appointmentPhoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    buildingName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    distanceFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    locationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    locationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    streetAddress1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    streetAddress2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }
                12 -> {
                    // expanded may be absent but not null: a JSON null throws with the reader's
                    // path instead of falling back to false.
                    expanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expanded", "expanded", reader)
                    mask0 = mask0 and (4096.inv())
                }
                13 -> {
                    // Body properties set no mask bit because the constructor never receives them.
                    distanceFromFormatted = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distanceFromFormatted", "distanceFromFormatted", reader)
                }
                14 -> {
                    isPrimaryLocation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimaryLocation", "isPrimaryLocation", reader)
                }
                15 -> {
                    isNearestLocation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNearestLocation", "isNearestLocation", reader)
                }
            }
        }
        reader.endObject()
        val result: ProviderLocation
        // All thirteen constructor properties were present, so no defaults are needed
        if (mask0 == -8192) {
            result = ProviderLocation(appointmentPhoneNumber,
                buildingName, city, distanceFrom, latitude, locationId, locationName,
                longitude, state, streetAddress1, streetAddress2, zipCode, expanded!!)
        } else {
            // The lookup matches the constructor that takes the thirteen values, an int mask and a
            // marker, and fills every parameter whose bit is set with its declared default.
            val localConstructor: Constructor<ProviderLocation> = this.constructorRef
                ?: ProviderLocation::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Slots 0 to 12 follow the parameter order, slot 13 carries the mask and slot 14 the
            // marker, which is passed as null.
            val buffer0 = arrayOfNulls<Any>(15)
            buffer0[0] = appointmentPhoneNumber
            buffer0[1] = buildingName
            buffer0[2] = city
            buffer0[3] = distanceFrom
            buffer0[4] = latitude
            buffer0[5] = locationId
            buffer0[6] = locationName
            buffer0[7] = longitude
            buffer0[8] = state
            buffer0[9] = streetAddress1
            buffer0[10] = streetAddress2
            buffer0[11] = zipCode
            buffer0[12] = expanded
            buffer0[13] = mask0
            buffer0[14] = null
            result = localConstructor.newInstance(*buffer0)
        }
        // Applied after construction because these are mutable body fields; an absent key keeps
        // the class's 0.0 or false.
        result.distanceFromFormatted = distanceFromFormatted ?: result.distanceFromFormatted
        result.isPrimaryLocation = isPrimaryLocation ?: result.isPrimaryLocation
        result.isNearestLocation = isNearestLocation ?: result.isNearestLocation
        return result
    }

    override fun toJson(writer: JsonWriter, value: ProviderLocation?) {
        if (value == null) {
            // A null location is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The body properties are written too, so a JSON round trip keeps distanceFromFormatted
        // and both flags, unlike the parcel form.
        writer.beginObject()
        writer.name("appointmentPhoneNumber")
        nullableStringAdapter.toJson(writer, value.appointmentPhoneNumber)
        writer.name("buildingName")
        nullableStringAdapter.toJson(writer, value.buildingName)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("distanceFrom")
        nullableStringAdapter.toJson(writer, value.distanceFrom)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("locationId")
        nullableStringAdapter.toJson(writer, value.locationId)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value.locationName)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("streetAddress1")
        nullableStringAdapter.toJson(writer, value.streetAddress1)
        writer.name("streetAddress2")
        nullableStringAdapter.toJson(writer, value.streetAddress2)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("expanded")
        booleanAdapter.toJson(writer, value.expanded)
        writer.name("distanceFromFormatted")
        doubleAdapter.toJson(writer, value.distanceFromFormatted)
        writer.name("isPrimaryLocation")
        booleanAdapter.toJson(writer, value.isPrimaryLocation)
        writer.name("isNearestLocation")
        booleanAdapter.toJson(writer, value.isNearestLocation)
        writer.endObject()
    }
}
