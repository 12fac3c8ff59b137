/*
 * Maps MSAuthResponse to and from JSON using snake_case key names, with one string adapter shared
 * by four fields and a boxed Int adapter for expires_in. fromJson records in a mask which of the
 * five keys appeared. With all five present it calls the constructor directly; otherwise the
 * cached reflective default-argument constructor fills in the missing fields. toJson writes all
 * five keys in the options order.
 */
package com.health.ddmfv.model.mulesoft.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MSAuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MSAuthResponse>() {
    /**
     * The index order here (access_token at 0 through token_type at 4) must stay aligned with the
     * when branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("access_token", "expires_in", "refresh_token", "scope",
            "token_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "accessToken")

    /**
     * A fractional or non-numeric expires_in value makes the read fail rather than being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "expiresIn")

    /**
     * Filled on first use by the reflective path; it is volatile so other threads see the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MSAuthResponse>? = null

    override fun fromJson(reader: JsonReader): MSAuthResponse {
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        // Starts as all ones, and the keys clear bits 0 to 4 in the same order as options.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    expiresIn = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    tokenType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared. Example: a response with access_token,
        // expires_in and token_type but no refresh_token or scope ends with mask 0xffffffec, so it
        // takes the reflective path and those two fields default to null.
        if (mask == 0xffffffe0.toInt()) {
            return MSAuthResponse(
                accessToken = accessToken,
                expiresIn = expiresIn,
                refreshToken = refreshToken,
                scope = scope,
                tokenType = tokenType
            )
        } else {
            val localConstructor: Constructor<MSAuthResponse>? = constructorRef
            val constructor = if (localConstructor == null) {
                // Integer::class.java here matches the nullable Int expiresIn. The list must
                // follow MSAuthResponse's properties in order, then the mask int and the marker.
                val constructor =
                    MSAuthResponse::class.java.getDeclaredConstructor(
                        String::class.java, Integer::class.java, String::class.java,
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
                accessToken,
                expiresIn,
                refreshToken,
                scope,
                tokenType,
                mask,
                null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MSAuthResponse?) {
        // Null input throws; use nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, value_.expiresIn)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value_.scope)
        writer.name("token_type")
        nullableStringAdapter.toJson(writer, value_.tokenType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("MSAuthResponse").append(')')
        }
    }
}
