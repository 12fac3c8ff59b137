/*
 * Converts Category to and from JSON objects with Moshi. Reading walks the object's names, matches
 * each against the prebuilt options and hands its value to a shared nullable string adapter or to
 * a list-of-Scheduler adapter. Writing emits all three names in a fixed order, including those
 * whose values are null.
 */
package com.health.ddmfv.model.openscheduling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * @see [Category]
 */
public class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  /**
   * The position of each name here is the number matched in fromJson's when, so reordering these
   * names without changing the branches would put values into the wrong fields.
   */
  private val options: Options = Options.of("key", "title", "visit_types")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  private val nullableListOfSchedulerAdapter: JsonAdapter<List<Scheduler>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Scheduler::class.java), emptySet(),
      "visitTypes")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')') }

  public override fun fromJson(reader: JsonReader): Category {
    // Fields missing from the JSON stay null, so an empty object {} yields a Category with all
    // three fields null, and a repeated name keeps its last value.
    var key: String? = null
    var title: String? = null
    var visitTypes: List<Scheduler>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> visitTypes = nullableListOfSchedulerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Category(
        key = key,
        title = title,
        visitTypes = visitTypes
    )
  }

  /**
   * A null value throws instead of being written as JSON null, so callers that need nulls must
   * wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: Category?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("visit_types")
    nullableListOfSchedulerAdapter.toJson(writer, value.visitTypes)
    writer.endObject()
  }
}
