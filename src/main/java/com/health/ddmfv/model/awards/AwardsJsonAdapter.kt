/*
 * Converts Awards to and from a JSON object with the keys awardsSectionTitle and awardsList. Each
 * value is read and written by a delegate adapter taken from the Moshi instance given to the
 * constructor.
 */
package com.health.ddmfv.model.awards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for [Awards].
 */
public class AwardsJsonAdapter(moshi: Moshi) : JsonAdapter<Awards>() {
  /**
   * The order of these names fixes the indices 0 and 1 that selectName returns in fromJson, so
   * reordering them would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("awardsSectionTitle",
      "awardsList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "awardsSectionTitle")

  /**
   * A parameterized List<AwardsList> type lets Moshi supply an adapter that also handles the list
   * elements.
   */
  private val nullableListOfAwardsListAdapter: JsonAdapter<List<AwardsList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AwardsList::class.java),
      emptySet(), "awardsList")

  public override fun fromJson(reader: JsonReader): Awards {
    // Both fields start as null, so a key missing from the input leaves that property null, and a
    // repeated key keeps its last value.
    var awardsSectionTitle: String? = null
    var awardsList: List<AwardsList>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> awardsSectionTitle = nullableStringAdapter.fromJson(reader)
        1 -> awardsList = nullableListOfAwardsListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next name, so unknown
          // keys never abort parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Awards(
        awardsSectionTitle = awardsSectionTitle,
        awardsList = awardsList
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Awards?) {
    if (value_ == null) {
      // Only the top-level value must be non-null, and null fields inside it are passed to the
      // delegate adapters unchanged.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("awardsSectionTitle")
    nullableStringAdapter.toJson(writer, value_.awardsSectionTitle)
    writer.name("awardsList")
    nullableListOfAwardsListAdapter.toJson(writer, value_.awardsList)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Awards").append(')') }
}
