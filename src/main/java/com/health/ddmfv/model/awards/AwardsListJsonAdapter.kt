/*
 * Converts AwardsList to and from a JSON object with the keys url, awardName and description. One
 * string delegate from Moshi reads and writes all three values.
 */
package com.health.ddmfv.model.awards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [AwardsList].
 */
public class AwardsListJsonAdapter(moshi: Moshi) : JsonAdapter<AwardsList>() {
  /**
   * selectName returns each name's index in this list, and fromJson maps 0, 1 and 2 to url,
   * awardName and description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "awardName", "description")

  /**
   * All three properties are nullable strings, so this one delegate serves every field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  public override fun fromJson(reader: JsonReader): AwardsList {
    // Fields absent from the input stay null, because each one starts as null.
    var url: String? = null
    var awardName: String? = null
    var awardDescription: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> awardName = nullableStringAdapter.fromJson(reader)
        2 -> awardDescription = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AwardsList(
        url = url,
        awardName = awardName,
        awardDescription = awardDescription
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AwardsList?) {
    if (value_ == null) {
      // A null entry throws here, while null fields are still written through the delegate.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("awardName")
    nullableStringAdapter.toJson(writer, value_.awardName)
    // The JSON key description is written for the property awardDescription, which matches the key
    // fromJson reads.
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.awardDescription)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AwardsList").append(')') }
}
