/*
 * Converts License to and from a JSON object with type, description and libraries. The two text
 * keys share one nullable string adapter. libraries goes through a list adapter that hands each
 * element to the Moshi adapter for Library, so a License carries its libraries fully decoded.
 * Values may arrive in any order, and the License is built once the object closes.
 */
package com.health.ddmfv.model.licenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LicenseJsonAdapter(moshi: Moshi) : JsonAdapter<License>() {
  /**
   * The position in this list equals the selectName result matched by fromJson: 0 is type, 1 is
   * description, 2 is libraries.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "description",
      "libraries")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableListOfLibraryAdapter: JsonAdapter<List<Library>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Library::class.java), emptySet(),
      "libraries")

  override fun toString(): String = "GeneratedJsonAdapter(${"License"})"

  override fun fromJson(reader: JsonReader): License {
    var type: String? = null
    var description: String? = null
    var libraries: List<Library>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> libraries = nullableListOfLibraryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is still unread after selectName, so it is skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return License(
        type = type,
        description = description,
        libraries = libraries
    )
  }

  override fun toJson(writer: JsonWriter, value: License?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("libraries")
    nullableListOfLibraryAdapter.toJson(writer, value.libraries)
    writer.endObject()
  }
}
