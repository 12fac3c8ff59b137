/*
 * Converts Scheduler to and from JSON objects with Moshi. fromJson reads names in any order, maps
 * each to a local variable through its options index, and builds the Scheduler once the object
 * ends. toJson writes all eight names in a fixed order. Strings go through one nullable adapter,
 * while the flag uses a non-null Boolean adapter, so an explicit JSON null for it is an error
 * rather than a default.
 */
package com.health.ddmfv.model.openscheduling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see [Scheduler]
 */
public class SchedulerJsonAdapter(moshi: Moshi) : JsonAdapter<Scheduler>() {
  /**
   * Each name's position is the number handled in fromJson's when, so this list and the branches
   * must keep the same order.
   */
  private val options: Options = Options.of("body", "title", "type", "url", "vt_code",
      "adult_dept_id", "pediatric_dept_id", "is_external_link")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isExternalLink")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Scheduler").append(')') }

  public override fun fromJson(reader: JsonReader): Scheduler {
    var body: String? = null
    var title: String? = null
    var type: String? = null
    var url: String? = null
    var vtCode: String? = null
    var adultDeptId: String? = null
    var pediatricDeptId: String? = null
    // Starts at true so that an object without is_external_link yields true, matching the data
    // class's constructor default.
    var isExternalLink: Boolean? = true

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        4 -> vtCode = nullableStringAdapter.fromJson(reader)
        5 -> adultDeptId = nullableStringAdapter.fromJson(reader)
        6 -> pediatricDeptId = nullableStringAdapter.fromJson(reader)
        // A present but null is_external_link raises the exception built by Util.unexpectedNull
        // instead of falling back to true; for example {"is_external_link": null} fails, while {}
        // yields true.
        7 -> isExternalLink = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isExternalLink", "is_external_link", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Scheduler(
        body = body,
        title = title,
        type = type,
        url = url,
        vtCode = vtCode,
        adultDeptId = adultDeptId,
        pediatricDeptId = pediatricDeptId,
        isExternalLink = isExternalLink ?: true
    )
  }

  public override fun toJson(writer: JsonWriter, value: Scheduler?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("vt_code")
    nullableStringAdapter.toJson(writer, value.vtCode)
    writer.name("adult_dept_id")
    nullableStringAdapter.toJson(writer, value.adultDeptId)
    writer.name("pediatric_dept_id")
    nullableStringAdapter.toJson(writer, value.pediatricDeptId)
    writer.name("is_external_link")
    // The flag is always written, so a round trip keeps a false value rather than resetting it to
    // the default true.
    booleanAdapter.toJson(writer, value.isExternalLink)
    writer.endObject()
  }
}
