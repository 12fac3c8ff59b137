package com.brivitra.patientengagement.core.okhttp

import java.io.IOException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody

/**
 * string() buffers the whole body and consumes it, so a body can be decoded only once. The reified
 * overload finds T's serializer in the format's module. Decoding errors can also throw; the
 * decodeOrNull variants catch every failure and return null.
 */
@Throws(IOException::class)
inline fun <reified T> ResponseBody.decode(
    serializationFormat: StringFormat = Json
): T =
    serializationFormat.decodeFromString(
        serializationFormat.serializersModule.serializer(), string()
    )

/**
 * Deserializes JSON body
 *
 * @param serializationFormat Serialization format
 * @param deserializer Deserialization strategy
 */
@Throws(IOException::class)
fun <T> ResponseBody.decode(
    serializationFormat: StringFormat = Json,
    deserializer: DeserializationStrategy<T>
): T =
    serializationFormat.decodeFromString(deserializer, string())

/**
 * Attempts to deserialize JSON body
 *
 * @param serializationFormat Serialization format
 */
inline fun <reified T> ResponseBody.decodeOrNull(
    serializationFormat: StringFormat = Json
): T? =
    runCatching { decode<T>(serializationFormat) }.getOrNull()

/**
 * Attempts to deserialize JSON body
 *
 * @param serializationFormat Serialization format
 * @param deserializer Deserialization strategy
 */
fun <T> ResponseBody.decodeOrNull(
    serializationFormat: StringFormat = Json,
    deserializer: DeserializationStrategy<T>
): T? =
    runCatching { decode<T>(serializationFormat, deserializer) }.getOrNull()
