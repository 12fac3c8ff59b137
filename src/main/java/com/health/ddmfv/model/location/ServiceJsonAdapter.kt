/*
 * Serializes Service as a JSON object keyed serviceSectionTitle, type and
 * additionalLocationServicesList. It hands the strings to one nullable string adapter and the list
 * to a Moshi list adapter, which uses the element adapter Moshi resolves for ServiceFields.
 * fromJson collects whichever keys appear and builds Service with null for the rest.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Service>() {
  /**
   * This order sets the indexes 0, 1 and 2 that the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("serviceSectionTitle", "type", "additionalLocationServicesList")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serviceDescription")

  /**
   * Built from the parameterized type List<ServiceFields> so that Moshi knows which element
   * adapter to use.
   */
  private val nullableListOfServiceFieldsAdapter: JsonAdapter<List<ServiceFields>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceFields::class.java),
      emptySet(), "services")

  override fun toJson(writer: JsonWriter, value_: Service?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceSectionTitle")
    nullableStringAdapter.toJson(writer, value_.serviceDescription)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("additionalLocationServicesList")
    nullableListOfServiceFieldsAdapter.toJson(writer, value_.services)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Service {
    var serviceDescription: String? = null
    var type: String? = null
    var services: List<ServiceFields>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> serviceDescription = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        // A JSON null leaves services null, while an empty array gives an empty list.
        2 -> services = nullableListOfServiceFieldsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Service(
        serviceDescription = serviceDescription,
        type = type,
        services = services
    )
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Service").append(')') }
}
