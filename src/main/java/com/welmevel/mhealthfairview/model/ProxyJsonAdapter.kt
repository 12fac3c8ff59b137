package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Converts Proxy to and from JSON. Unknown keys are skipped, the key order in the input doesn't
 * matter, and a repeated key keeps its last value.
 */
class ProxyJsonAdapter(moshi: Moshi) : JsonAdapter<Proxy>() {
    /**
     * Order matters: selectName returns the index in this list, and the when branches below depend
     * on it, e.g. "id" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "firstName", "id", "imageUrl", "lastName", "nickName", "trackMyHealth", "careCompanion")  // JSON names of the Proxy properties

    private val stringAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")  // convert to String

    private val booleanAdapter : JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "trackMyHealth")  // convert data to Boolean

    private val nullableBooleanAdapter : JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "careCompanion")  // convert to nullable Boolean

    /**
     * The reflective lookup runs once and is shared across threads. If two threads race, both look
     * it up and store the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<Proxy>? = null

    override fun fromJson(reader: JsonReader): Proxy {
        // initial values of data members
        var color: String? = null
        var firstName: String? = null
        var id: String? = null
        var imageUrl: String? = null
        var lastName: String? = null
        var nickName: String? = null
        var trackMyHealth: Boolean = false
        var careCompanion: Boolean? = null
        // One bit per constructor parameter, all set at the start to mean "absent". Only bit 6,
        // the position of trackMyHealth, is ever cleared here.
        var mask = -1

        reader.beginObject()  // start of the JSON object
        while (reader.hasNext()) {  // while there is data to parse
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> color = stringAdapter.fromJson(reader)  // if next JSON name is "color", assign to data members
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                4 -> lastName = stringAdapter.fromJson(reader)
                5 -> nickName = stringAdapter.fromJson(reader)
                6 -> {
                    // A JSON null for trackMyHealth throws instead of becoming false. The string
                    // fields and careCompanion accept null.
                    trackMyHealth = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackMyHealth", "trackMyHealth", reader)
                    mask = mask and 0xFFFFFFBF.toInt()  // clear bit 6: trackMyHealth was present
                }
                7 -> careCompanion = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()  // complete data read

        // This value is -1 with only bit 6 cleared, so trackMyHealth was read and the plain
        // constructor is enough.
        if (mask == 0xFFFFFFBF.toInt()) {  // all properties with defaults were present
            return Proxy(color, firstName, id, imageUrl, lastName, nickName, trackMyHealth, careCompanion)
        }
        // trackMyHealth was absent: call the synthetic constructor so its default value is used,
        // passing the bit mask and a DefaultConstructorMarker
        val localConstructor: Constructor<Proxy> = this.cachedConstructor ?: Proxy::class.java.getDeclaredConstructor(
            String::class.java,  // kotlin construct for java.lang.String class
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,  // bit mask of absent properties
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.cachedConstructor = it }  // cache the constructor for later calls

        // trackMyHealth is passed as false but ignored while bit 6 is set. The trailing null fills
        // the DefaultConstructorMarker slot. The lookup types must match the synthetic signature
        // exactly: primitive boolean for trackMyHealth, boxed Boolean for careCompanion.
        return localConstructor.newInstance(
            color,
            firstName,
            id,
            imageUrl,
            lastName,
            nickName,
            trackMyHealth,
            careCompanion,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Proxy?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()  // start of the JSON object holding the key/value pairs
        writer.name("color")  // establish color as name
        this.stringAdapter.toJson(writer, value_.color)  // serialize data as string
        writer.name("firstName")
        this.stringAdapter.toJson(writer, value_.firstName)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("imageUrl")
        this.stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("lastName")
        this.stringAdapter.toJson(writer, value_.lastName)
        writer.name("nickName")
        this.stringAdapter.toJson(writer, value_.nickName)
        writer.name("trackMyHealth")
        this.booleanAdapter.toJson(writer, value_.trackMyHealth)  // serialize data as boolean
        writer.name("careCompanion")
        this.nullableBooleanAdapter.toJson(writer, value_.careCompanion)
        writer.endObject()  // complete data write
    }

    override fun toString(): String = "GeneratedJsonAdapter(Proxy)".toString()
}
