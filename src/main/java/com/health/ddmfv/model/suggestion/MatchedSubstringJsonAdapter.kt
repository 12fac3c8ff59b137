/*
 * Reads and writes MatchedSubstring as a JSON object with length and offset keys, using one shared
 * nullable Int adapter for both. Neither constructor parameter has a default, so fromJson needs no
 * bit mask and always calls the constructor directly.
 */
package com.health.ddmfv.model.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MatchedSubstringJsonAdapter(moshi: Moshi) : JsonAdapter<MatchedSubstring>() {
      private val options: JsonReader.Options = JsonReader.Options.of("length", "offset")

      /**
       * Int::class.javaObjectType asks for the boxed Integer type, so a JSON null maps to a Kotlin
       * null instead of failing.
       */
      private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
          emptySet(), "length")



      override fun fromJson(reader: JsonReader): MatchedSubstring {
        var length: Int? = null
        var offset: Int? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            // An absent key leaves its field null, and a repeated key keeps the last value.
            0 -> length = nullableIntAdapter.fromJson(reader)
            1 -> offset = nullableIntAdapter.fromJson(reader)
          }
        }
        reader.endObject()
        return MatchedSubstring(length, offset)
      }

      override fun toJson(writer: JsonWriter, value_: MatchedSubstring?) {
        if (value_ == null) {
          // A null instance can only be written by wrapping this adapter in nullSafe.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("length")
        nullableIntAdapter.toJson(writer, value_.length)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value_.offset)
        writer.endObject()
      }

      override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("MatchedSubstring")
            .append(')').toString()
      }
    }
