/*
 * Converts LocationResponse to and from JSON through three delegate adapters obtained from Moshi
 * at construction. fromJson reads the object's keys in any order and matches each against a fixed
 * name table. toJson writes all three keys in a fixed order. Reading fails when locations is
 * missing or null, while pagination and the banner flag default to null.
 */
package com.health.ddmfv.model.location

import com.health.ddmfv.model.common.Pagination
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationResponse>() {
  /**
   * Position in this list fixes the selectName indices 0, 1, 2 that fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations",
      "pagination", "hasEmergencyWaitTimeBanner")

  private val listOfLocationAdapter: JsonAdapter<List<Location>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(),
          "locations")

  private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "pagination")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasEmergencyWaitTimeBanner")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocationResponse").append(')') }

  override fun fromJson(reader: JsonReader): LocationResponse {
    var locations: List<Location>? = null
    var pagination: Pagination? = null
    var hasEmergencyWaitTimeBanner: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for locations fails here with unexpectedNull instead of being
          // stored.
          locations = listOfLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locations",
              "locations", reader)
        }
        1 -> pagination = nullablePaginationAdapter.fromJson(reader)
        2 -> hasEmergencyWaitTimeBanner = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, such as an extra "id", are dropped with their values so parsing
          // continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the locations key never appeared, its local is still null and missingProperty is thrown.
    return LocationResponse(
        locations = locations ?: throw Util.missingProperty("locations", "locations", reader),
        pagination = pagination,
        hasEmergencyWaitTimeBanner = hasEmergencyWaitTimeBanner
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationResponse?) {
    if (value_ == null) {
      // Writing a null response needs this adapter wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    listOfLocationAdapter.toJson(writer, value_.locations)
    writer.name("pagination")
    nullablePaginationAdapter.toJson(writer, value_.pagination)
    writer.name("hasEmergencyWaitTimeBanner")
    nullableBooleanAdapter.toJson(writer, value_.hasEmergencyWaitTimeBanner)
    writer.endObject()
  }
}
