/*
 * Reads and writes Language as a JSON object with displayText and voiceOverText, both passed
 * through one nullable string adapter taken from Moshi at construction. Keys may arrive in any
 * order and unknown ones are skipped. The object is built only after the closing brace has been
 * read.
 */
package com.health.ddmfv.model.languageassistance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<Language>() {
  /**
   * The index of each name here is what selectName returns for it and what the when branches in
   * fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayText", "voiceOverText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayText")

  override fun toString(): String = "GeneratedJsonAdapter(${"Language"})"

  override fun fromJson(reader: JsonReader): Language {
    var displayText: String? = null
    var voiceOverText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayText = nullableStringAdapter.fromJson(reader)
        1 -> voiceOverText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Language(
        displayText = displayText,
        voiceOverText = voiceOverText
    )
  }

  override fun toJson(writer: JsonWriter, value: Language?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are always written in this order, displayText first, whatever order they were read in.
    writer.name("displayText")
    nullableStringAdapter.toJson(writer, value.displayText)
    writer.name("voiceOverText")
    nullableStringAdapter.toJson(writer, value.voiceOverText)
    writer.endObject()
  }
}
