/*
 * Converts UserContext to and from JSON objects by hand. fromJson reads keys in any order into
 * locals and uses a bit mask to record which defaulted properties (trackMyHealth, proxyOnly)
 * appeared. When both appeared it calls the plain constructor; otherwise it calls the synthetic
 * Kotlin constructor through reflection, which it looks up once and caches. toJson writes all ten
 * keys in a fixed order. The positions in options must stay in step with the when branches in
 * fromJson.
 */
package com.welmevel.mhealthfairview.model

import com.welmevel.mhealthfairview.enums.ContextType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserContextJsonAdapter(moshi: Moshi) : JsonAdapter<UserContext>() {
    // keys for data
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "id", "lastName", "nickName", "color", "imageUrl", "ContextType", "trackMyHealth", "careCompanion", "proxyOnly")  // key data members
    // JSON data parsed to data types
    private val stringAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")
    /**
     * Reads the ContextType key; fromJson throws if it yields null, since the property is non-null
     * and has no default.
     */
    private val contextTypeAdapter : JsonAdapter<ContextType> = moshi.adapter(ContextType::class.java, emptySet(), "contextType")
    /**
     * Shared by trackMyHealth and proxyOnly; fromJson turns a null result into an unexpected-null
     * error.
     */
    private val booleanAdapter : JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "trackMyHealth")

    /**
     * The object type lets a JSON null become a null careCompanion instead of an error.
     */
    private val nullableBooleanAdapter : JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "careCompanion")  // convert to nullable Boolean

    /**
     * Volatile so that a constructor stored by one thread is seen by others; at worst several
     * threads each look it up and store the same one.
     */
    @Volatile
    private var cachedConstructor: Constructor<UserContext>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserContext)".toString()

    override fun fromJson(reader: JsonReader): UserContext {
        // initial values of data members
        var firstName: String? = null
        var id: String? = null
        var lastName: String? = null
        var nickName: String? = null
        var color: String? = null
        var imageUrl: String? = null
        // Null stands for absent here: a value still null after the loop means the key never
        // appeared.
        var contextType: ContextType? = null
        var trackMyHealth = false
        var careCompanion: Boolean? = null
        var proxyOnly = false

        // All 32 bits start set, marking every parameter as absent; only bits 7 and 9, the
        // constructor positions of trackMyHealth and proxyOnly, are ever cleared.
        var mask = -1

        reader.beginObject()  // start of the JSON object
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which is
            // skipped together with its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> firstName = this.stringAdapter.fromJson(reader)
                1 -> id = this.stringAdapter.fromJson(reader)
                2 -> lastName = this.stringAdapter.fromJson(reader)
                3 -> nickName = this.stringAdapter.fromJson(reader)
                4 -> color = this.stringAdapter.fromJson(reader)
                5 -> imageUrl = this.stringAdapter.fromJson(reader)
                // A key that is present with a null value is rejected here; an absent key is
                // reported after the loop instead.
                6 -> {
                    contextType = this.contextTypeAdapter.fromJson(reader)
                    if (contextType == null) { throw Util.unexpectedNull("contextType", "ContextType", reader) }  // handle null data from parser
                }
                7 -> {
                    trackMyHealth = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackMyHealth", "trackMyHealth", reader)
                    mask = mask and 0x00000080.inv()  // clear bit 7: trackMyHealth was present
                }
                8 -> careCompanion = this.nullableBooleanAdapter.fromJson(reader)
                9 -> {
                    proxyOnly = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proxyOnly", "proxyOnly", reader)
                    mask = mask and 0x00000200.inv()  // clear bit 9: proxyOnly was present
                }
            }
        }
        reader.endObject()  // complete reading JSON data

        // ~0x280 is 0xFFFFFD7F, so this holds only when both trackMyHealth and proxyOnly appeared;
        // for example, with only trackMyHealth present the mask is 0xFFFFFF7F and the synthetic
        // path runs.
        if (mask == 0x00000280.inv()) {
            // all properties with defaults were present
            if (contextType == null) { throw Util.missingProperty("contextType", "ContextType", reader) }
            return UserContext(firstName, id, lastName, nickName, color, imageUrl, contextType, trackMyHealth, careCompanion, proxyOnly)
        } else {
            // some properties with defaults were absent: call the synthetic constructor so their defaults are used
            val localConstructor: Constructor<UserContext> = this.cachedConstructor ?: UserContext::class.java.getDeclaredConstructor(
                String::class.java,  // Kotlin construct for java.lang.String class
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ContextType::class.java,
                Boolean::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.java,
                Int::class.javaPrimitiveType,  // bit mask of absent properties
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }

            // Checked after the lookup, so a missing ContextType still caches the constructor
            // before failing.
            if (contextType == null) { throw Util.missingProperty("contextType", "ContextType", reader) }

            // The mask tells the synthetic constructor which defaults to apply: a set bit 9 makes
            // proxyOnly false regardless of the value passed, and the trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                firstName,
                id,
                lastName,
                nickName,
                color,
                imageUrl,
                contextType,
                trackMyHealth,
                careCompanion,
                proxyOnly,
                mask,
                null
            )
        }
    }

    /**
     * Writes all ten keys in the order of options; a null value_ is refused rather than written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserContext?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()  // start of the JSON object
        writer.name("firstName")
        this.stringAdapter.toJson(writer, value_.firstName)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("lastName")
        this.stringAdapter.toJson(writer, value_.lastName)
        writer.name("nickName")
        this.stringAdapter.toJson(writer, value_.nickName)
        writer.name("color")
        this.stringAdapter.toJson(writer, value_.color)
        writer.name("imageUrl")
        this.stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("ContextType")
        this.contextTypeAdapter.toJson(writer, value_.contextType)
        writer.name("trackMyHealth")
        this.booleanAdapter.toJson(writer, value_.trackMyHealth)
        writer.name("careCompanion")
        this.nullableBooleanAdapter.toJson(writer, value_.careCompanion)
        writer.name("proxyOnly")
        this.booleanAdapter.toJson(writer, value_.proxyOnly)
        writer.endObject()  // complete data write
    }
}
