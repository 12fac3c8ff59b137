/*
 * Converts SuggestItem to and from a JSON object with Moshi. toJson writes all six properties in a
 * fixed order and hands strings and the MatchedSubstring list to adapters taken from the Moshi
 * instance. fromJson gathers fields into locals and records in a bitmask which defaulted
 * parameters appeared. It then calls the plain constructor when all of them appeared, and
 * otherwise a reflected defaults constructor that constructorRef caches across calls.
 */
package com.health.ddmfv.model.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SuggestItemJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestItem>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for id
     * through 5 for suggestionType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "matchedSubstrings", "name", "templateName", "url", "suggestionType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableListOfMatchedSubstringAdapter: JsonAdapter<List<MatchedSubstring>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MatchedSubstring::class.java), emptySet(), "matchedSubstrings")
    /**
     * Volatile so a constructor looked up on one thread is seen by others; two threads racing on
     * the first lookup both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SuggestItem>? = null

    override fun toJson(writer: JsonWriter, value_: SuggestItem?) {
        // A null item is rejected rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("matchedSubstrings")
        this.nullableListOfMatchedSubstringAdapter.toJson(writer, value_.matchedSubstrings)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("templateName")
        this.nullableStringAdapter.toJson(writer, value_.templateName)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("suggestionType")
        this.nullableStringAdapter.toJson(writer, value_.suggestionType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SuggestItem? {
        val constructor: Constructor<SuggestItem>
        // Each cleared bit marks a parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        var id: String? = null
        var matchedSubstrings: List<MatchedSubstring>? = null
        var name: String? = null
        var templateName: String? = null
        var url: String? = null
        var suggestionType: String? = null
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped along with their values; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id clears no mask bit because it has no default value, so bit 0 stays set in
                // every outcome.
                0 -> id = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    matchedSubstrings = this.nullableListOfMatchedSubstringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    templateName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    suggestionType = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // -63 is -1 with bits 1 through 5 (value 62) cleared, meaning every defaulted parameter
        // appeared, even if its value was null.
        if (mask == -63) {
            return SuggestItem(id, matchedSubstrings, name, templateName, url, suggestionType)
        }
        // Some parameters are missing: use the synthetic defaults constructor
        val cachedConstructor = this.constructorRef
        if (cachedConstructor == null) {
            constructor = SuggestItem::class.java.getDeclaredConstructor(String::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        } else {
            constructor = cachedConstructor
        }
        // Bits still set make the constructor apply defaults: JSON lacking suggestionType leaves
        // bit 5 set, so suggestionType becomes an empty string instead of null; the trailing null
        // fills the marker parameter.
        val newInstance = constructor.newInstance(id, matchedSubstrings, name, templateName, url, suggestionType, mask, null)
        return newInstance as SuggestItem
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SuggestItem" + ')'
    }
}
