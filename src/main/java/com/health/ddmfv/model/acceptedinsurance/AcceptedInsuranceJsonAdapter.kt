/*
 * Reads and writes AcceptedInsurance as a JSON object with Moshi, matching keys through a fixed
 * options table and delegating the nested insurance value and the three strings to adapters
 * obtained from the Moshi instance once, at construction.
 */
package com.health.ddmfv.model.acceptedinsurance

import com.health.ddmfv.model.provider.Insurance
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AcceptedInsuranceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcceptedInsurance>() {
  /**
   * Order matters: selectName returns the index of a key in this list, so 0 is insurance and 3 is
   * providerOrLocationName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("insurance", "headerLabel",
      "headerVoiceOver", "providerOrLocationName")

  private val nullableInsuranceAdapter: JsonAdapter<Insurance?> =
      moshi.adapter(Insurance::class.java, emptySet(), "insurance")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "headerLabel")

  /**
   * Capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AcceptedInsurance").append(')') }

  /**
   * Keys may arrive in any order; a key missing from the JSON, or given as null, leaves its field
   * null, and a repeated key keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): AcceptedInsurance {
    reader.beginObject()
    var insurance: Insurance? = null
    var headerLabel: String? = null
    var headerVoiceOver: String? = null
    var providerOrLocationName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          insurance = nullableInsuranceAdapter.fromJson(reader)
        }
        1 -> {
          headerLabel = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          headerVoiceOver = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          providerOrLocationName = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AcceptedInsurance(
        insurance = insurance,
        headerLabel = headerLabel,
        headerVoiceOver = headerVoiceOver,
        providerOrLocationName = providerOrLocationName
    )
  }

  override fun toJson(writer: JsonWriter, value_: AcceptedInsurance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("insurance")
    nullableInsuranceAdapter.toJson(writer, value_.insurance)
    writer.name("headerLabel")
    nullableStringAdapter.toJson(writer, value_.headerLabel)
    writer.name("headerVoiceOver")
    nullableStringAdapter.toJson(writer, value_.headerVoiceOver)
    writer.name("providerOrLocationName")
    nullableStringAdapter.toJson(writer, value_.providerOrLocationName)
    writer.endObject()
  }
}
