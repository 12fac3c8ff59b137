/*
 * Reads and writes Account as a JSON object through Moshi, delegating each field to a per-type
 * adapter fetched once from the Moshi instance. fromJson matches names against a fixed option list
 * and gathers values into locals. A bit mask records whether trackMyHealth, the only field with a
 * default, was seen; if it was not, a cached constructor applies the default. toJson writes the
 * fields in option order.
 */
package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {

    /**
     * Indices 0 to 8 here are the branches of the when in fromJson, so reordering names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "contactInfo", "firstName", "id", "imageUrl", "trackMyHealth",
        "lastName", "nickName", "careCompanion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "color")

    private val contactInfoAdapter: JsonAdapter<ContactInfo> =
        moshi.adapter(ContactInfo::class.java, emptySet(), "contactInfo")

    private val trackMyHealthAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "trackMyHealth")

    /**
     * javaObjectType asks for the boxed Boolean, matching careCompanion's nullable type, while
     * trackMyHealth's adapter is requested with the primitive type.
     */
    private val careCompanionAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "careCompanion")

    @Volatile private var constructorRef: Constructor<Account>? = null
    override fun fromJson(reader: JsonReader): Account {
        // Starts at false, the same as the constructor default; if the key is absent, this value
        // is passed to the constructor but ignored because bit 5 of mask is still set.
        var trackMyHealth:Boolean? = false
        reader.beginObject()
        // All bits set means every defaultable parameter still takes its default; only bit 5
        // (value 32, trackMyHealth's parameter index) is ever cleared.
        var mask = -1
        var color: String? = null
        var contactInfo: ContactInfo? = null
        var firstName: String? = null
        var id: String? = null
        var imageUrl: String? = null
        var lastName: String? = null
        var nickName: String? = null
        var careCompanion: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    color = stringAdapter.fromJson(reader)
                }
                1 -> {
                    contactInfo = contactInfoAdapter.fromJson(reader)
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                }
                5 -> {
                    trackMyHealth = trackMyHealthAdapter.fromJson(reader)
                    // An explicit JSON null for trackMyHealth throws, whereas an absent key falls
                    // back to false; a null for any other field just leaves it null.
                    if (trackMyHealth == null) {
                        throw Util.unexpectedNull("trackMyHealth", "trackMyHealth", reader)
                    }
                    // Clear bit 5: trackMyHealth was present in the JSON
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    lastName = stringAdapter.fromJson(reader)
                }
                7 -> {
                    nickName = stringAdapter.fromJson(reader)
                }
                8 -> {
                    careCompanion = careCompanionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffffdf is -1 with bit 5 cleared. For example, {"id":"a","trackMyHealth":true} gives
        // that mask and uses the plain constructor, while {"id":"a"} leaves mask at -1 and takes
        // the reflective path.
        return if (mask == 0xffffffdf.toInt()) {
            Account(
                color,
                contactInfo,
                firstName,
                id,
                imageUrl,
                trackMyHealth!!,
                lastName,
                nickName,
                careCompanion)
        } else {
            // Kotlin's default-argument constructor takes the nine fields plus an Int mask and a
            // marker; trackMyHealth is the primitive boolean because its type is non-null Boolean.
            val localConstructor = this.constructorRef ?: Account::class.java.getDeclaredConstructor(
                String::class.java,
                ContactInfo::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With mask -1 the constructor substitutes false for trackMyHealth; the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                color,
                contactInfo,
                firstName,
                id,
                imageUrl,
                trackMyHealth,
                lastName,
                nickName,
                careCompanion,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Account?) {
        if (value == null) {
            // Null is refused here; wrapping the adapter with nullSafe() handles null before this
            // method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("contactInfo")
        contactInfoAdapter.toJson(writer, value.contactInfo)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("trackMyHealth")
        trackMyHealthAdapter.toJson(writer, value.trackMyHealth)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("careCompanion")
        careCompanionAdapter.toJson(writer, value.careCompanion)

        writer.endObject()
    }

    override fun toString(): String {
        // Produces GeneratedJsonAdapter(Account); 29 is only the builder's initial capacity.
        return StringBuilder(29).append("GeneratedJsonAdapter(").append("Account").append(')').toString()
    }
}
