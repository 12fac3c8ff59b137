/*
 * Converts PatientVisitingHours to and from JSON, delegating the single Day value to an adapter
 * taken from Moshi. fromJson accepts an absent, null or present "everyday" key and skips every
 * other key; toJson writes only that key.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PatientVisitingHoursJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PatientVisitingHours>() {
  /**
   * The key is lowercase "everyday"; "everyDay" in JSON would not match and gets skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("everyday")

  private val nullableDayAdapter: JsonAdapter<Day?> = moshi.adapter(Day::class.java, emptySet(),
      "everyDay")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PatientVisitingHours").append(')') }

  override fun fromJson(reader: JsonReader): PatientVisitingHours {
    var everyDay: Day? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> everyDay = nullableDayAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no matching key, everyDay stays null, so an empty object {} yields
    // PatientVisitingHours(null).
    return PatientVisitingHours(
        everyDay = everyDay
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatientVisitingHours?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("everyday")
    nullableDayAdapter.toJson(writer, value_.everyDay)
    writer.endObject()
  }
}
