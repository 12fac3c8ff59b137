/*
 * Converts Permission to and from JSON objects with Moshi, using one non-null string adapter for
 * both fields. fromJson fills local variables as names are matched, skips unknown names, and
 * builds the object only after the closing brace. Both fields are required: an explicit null
 * throws at the value, and an absent field throws once the object ends. toJson rejects a null
 * Permission and writes title, then body.
 */
package com.health.ddmfv.model.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Permission>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Permission {
        var title: String? = null
        var body: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once with the field's name, rather than being
                    // stored and reported as missing later.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                1 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                            "body", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate names are allowed; the last value read for a field wins.
        return Permission(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer_: JsonWriter, value_: Permission?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer_.beginObject()
        writer_.name("title")
        stringAdapter.toJson(writer_, value_.title)
        writer_.name("body")
        stringAdapter.toJson(writer_, value_.body)
        writer_.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Permission").append(')')
    }
}
