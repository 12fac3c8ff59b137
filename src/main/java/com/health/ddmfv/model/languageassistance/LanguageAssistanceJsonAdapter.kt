/*
 * Reads and writes LanguageAssistance as a JSON object holding only a languages array, handing
 * each element to the adapter Moshi resolves for Language. A missing key leaves languages null,
 * while an empty array gives an empty list.
 */
package com.health.ddmfv.model.languageassistance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LanguageAssistanceJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageAssistance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("languages")

  /**
   * Built from the parameterized List<Language> type, so Moshi supplies a collection adapter that
   * delegates each element.
   */
  private val nullableListOfLanguageAdapter: JsonAdapter<List<Language>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Language::class.java), emptySet(),
      "languages")

  override fun toString(): String = "GeneratedJsonAdapter(${"LanguageAssistance"})"

  override fun fromJson(reader: JsonReader): LanguageAssistance {
    var languages: List<Language>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> languages = nullableListOfLanguageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Other keys are ignored, so an object with none of the known names still builds a result.
    return LanguageAssistance(languages = languages)
  }

  override fun toJson(writer: JsonWriter, value: LanguageAssistance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languages")
    nullableListOfLanguageAdapter.toJson(writer, value.languages)
    writer.endObject()
  }
}
