/*
 * Converts Token to and from a JSON object with the keys expiration and tokenId, using one
 * nullable string adapter for both. fromJson tracks which keys it has seen in a two-bit mask. It
 * builds Token directly when both keys appeared and otherwise goes through the cached
 * default-argument constructor. toJson writes both keys.
 */
package com.health.ddmfv.model.mulesoft.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("expiration", "tokenId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "expiration")

    @Volatile
    private var constructorRef: Constructor<Token>? = null

    override fun fromJson(reader: JsonReader): Token {
        var expiration: String? = null
        var tokenId: String? = null
        // Bit 0 marks expiration and bit 1 marks tokenId; a cleared bit means that key was
        // present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expiration = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    tokenId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with both low bits cleared. For {"tokenId":"a"} the mask is 0xfffffffd,
        // so expiration takes its default, which is null in Token.
        if (mask == 0xfffffffc.toInt()) {
            return Token(
                expiration = expiration,
                tokenId = tokenId
            )
        } else {
            val localConstructor: Constructor<Token>? = constructorRef
            val constructor = if (localConstructor == null) {
                // The types are String, String, then the mask int and the marker, matching Token's
                // properties in order.
                val constructor =
                    Token::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
                constructor
            } else {
                localConstructor
            }
            return constructor.newInstance(
                expiration,
                tokenId,
                mask,
                null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value_.expiration)
        writer.name("tokenId")
        nullableStringAdapter.toJson(writer, value_.tokenId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Token").append(')')
        }
    }
}
