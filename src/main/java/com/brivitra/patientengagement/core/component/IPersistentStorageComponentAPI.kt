/*
 * Contract for a key-value store that keeps plain strings, Java-serialized objects and
 * kotlinx.serialization values under string keys, and can remove any key. Getters take the class
 * or deserializer needed to rebuild a value, and setters accept null values.
 */
package com.brivitra.patientengagement.core.component

import java.io.Serializable

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

interface IPersistentStorageComponentAPI : IComponentAPI {
    fun getString(key: String?): String?

    fun setString(key: String?, value: String?)

    fun <T : Serializable> getJavaSerializable(key: String?, clazz: Class<T>): T?

    fun <T : Serializable> setJavaSerializable(key: String?, value: T?)

    fun <T> getKotlinSerializable(key: String?, deserializationStrategy: DeserializationStrategy<T>): T?

    fun <T> setKotlinSerializable(key: String?, value: T?, serializationStrategy: SerializationStrategy<T>)

    fun remove(key: String?)
}
