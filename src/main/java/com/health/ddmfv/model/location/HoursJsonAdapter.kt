/*
 * Reads and writes Hours as a JSON object through Moshi's streaming API. Ten keys are matched
 * through a precomputed options table, and values go to one of three nullable delegate adapters
 * (Day, Boolean, String) fetched from the supplied Moshi when this adapter is built. fromJson
 * fills locals that start as null and builds Hours once the object closes, so absent keys stay
 * null and a repeated key overwrites its earlier value. toJson writes all ten keys in a fixed
 * order, nulls included.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Hours>() {
    /**
     * Positions in this list are the indices matched in fromJson; for example, "status" is 4 and
     * "wednesday" is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friday", "isOpen24Hours",
            "monday", "saturday", "status", "statusMessage", "sunday", "thursday", "tuesday",
            "wednesday")

    /**
     * The last argument is a field name Moshi uses only in error messages, so a single adapter
     * serves all seven weekday fields.
     */
    private val nullableDayAdapter: JsonAdapter<Day?> = moshi.adapter(Day::class.java,
            emptySet(), "friday")

    /**
     * javaObjectType requests the boxed java.lang.Boolean so that a JSON null can come back as
     * null, which a primitive boolean could not hold.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isOpen24Hours")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Hours").append(')')
        }

    override fun fromJson(reader: JsonReader): Hours {
        var friday: Day? = null
        var isOpen24Hours: Boolean? = null
        var monday: Day? = null
        var saturday: Day? = null
        var status: String? = null
        var statusMessage: String? = null
        var sunday: Day? = null
        var thursday: Day? = null
        var tuesday: Day? = null
        var wednesday: Day? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> friday = nullableDayAdapter.fromJson(reader)
                1 -> isOpen24Hours = nullableBooleanAdapter.fromJson(reader)
                2 -> monday = nullableDayAdapter.fromJson(reader)
                3 -> saturday = nullableDayAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                5 -> statusMessage = nullableStringAdapter.fromJson(reader)
                6 -> sunday = nullableDayAdapter.fromJson(reader)
                7 -> thursday = nullableDayAdapter.fromJson(reader)
                8 -> tuesday = nullableDayAdapter.fromJson(reader)
                9 -> wednesday = nullableDayAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options yield -1, and skipping both the name and the value keeps
                    // the reader aligned, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Hours(
            friday = friday,
            isOpen24Hours = isOpen24Hours,
            monday = monday,
            saturday = saturday,
            status = status,
            statusMessage = statusMessage,
            sunday = sunday,
            thursday = thursday,
            tuesday = tuesday,
            wednesday = wednesday
        )
    }

    override fun toJson(writer: JsonWriter, value: Hours?) {
        if (value == null) {
            // A null top-level value is refused; wrap this adapter with nullSafe() to emit JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friday")
        nullableDayAdapter.toJson(writer, value.friday)
        writer.name("isOpen24Hours")
        nullableBooleanAdapter.toJson(writer, value.isOpen24Hours)
        writer.name("monday")
        nullableDayAdapter.toJson(writer, value.monday)
        writer.name("saturday")
        nullableDayAdapter.toJson(writer, value.saturday)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value.statusMessage)
        writer.name("sunday")
        nullableDayAdapter.toJson(writer, value.sunday)
        writer.name("thursday")
        nullableDayAdapter.toJson(writer, value.thursday)
        writer.name("tuesday")
        nullableDayAdapter.toJson(writer, value.tuesday)
        writer.name("wednesday")
        nullableDayAdapter.toJson(writer, value.wednesday)
        writer.endObject()
    }
}
