/*
 * Reads and writes RelatedLocation as a JSON object with linkedHospital and lab keys, handing each
 * value to the adapter Moshi supplies for its type. Absent keys leave the matching field null,
 * unknown keys are skipped, and toJson always writes both keys.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelatedLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RelatedLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("linkedHospital", "lab")

  private val nullableLinkedLocationAdapter: JsonAdapter<LinkedLocation?> =
      moshi.adapter(LinkedLocation::class.java, emptySet(), "linkedHospital")

  private val nullableLabAdapter: JsonAdapter<Lab?> =
      moshi.adapter(Lab::class.java, emptySet(), "lab")

  override fun toJson(writer: JsonWriter, value_: RelatedLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linkedHospital")
    nullableLinkedLocationAdapter.toJson(writer, value_.linkedHospital)
    writer.name("lab")
    nullableLabAdapter.toJson(writer, value_.lab)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RelatedLocation {
    var linkedHospital: LinkedLocation? = null
    var lab: Lab? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> linkedHospital = nullableLinkedLocationAdapter.fromJson(reader)
        1 -> lab = nullableLabAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RelatedLocation(
        linkedHospital = linkedHospital,
        lab = lab
    )
  }

  /**
   * Capacity 37 is the exact length of GeneratedJsonAdapter(RelatedLocation): 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RelatedLocation").append(')') }
}
