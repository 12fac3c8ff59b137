/*
 * Builds property delegates that bind a property to an IPersistentStorageComponentAPI, the shared
 * persistentStorage by default, and adds reified shortcuts for its typed getters and setters. A
 * null key makes a delegate use the property's own name as its storage key. The reified overloads
 * derive the Class or serializer from T and call the explicit forms.
 */
@file:JvmName("IPersistentStorageComponentAPIKt")

package com.brivitra.patientengagement.core.component

import com.brivitra.patientengagement.core.component.util.persistentStorage

import java.io.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Example: var token: String? by stringStorage() reads and writes the key "token", while
 * stringStorage("auth") uses "auth" whatever the property is called.
 */
fun stringStorage(key: String? = null, storage: IPersistentStorageComponentAPI = persistentStorage) =
    StringStorageDelegate(storage, key)

/**
 * The bounds non-null and Serializable match those of JavaSerializableStorageDelegate, so T can be
 * passed straight through.
 */
fun <T> javaSerializableStorage(key: String? = null, clazz: Class<T>, storage: IPersistentStorageComponentAPI = persistentStorage): JavaSerializableStorageDelegate<T> where T : Any, T : Serializable =
    JavaSerializableStorageDelegate(storage, key, clazz)
inline fun <reified T> javaSerializableStorage(key: String? = null, storage: IPersistentStorageComponentAPI = persistentStorage): JavaSerializableStorageDelegate<T> where T : Any, T : Serializable =
    javaSerializableStorage(key, T::class.java, storage)

fun <T> kotlinSerializableStorage(key: String? = null, serializer: KSerializer<T>, storage: IPersistentStorageComponentAPI = persistentStorage) =
    KotlinSerializableStorageDelegate(storage, key, serializer)
/**
 * serializer<T>() looks up T's kotlinx.serialization serializer at the call site and throws if T
 * has none.
 */
inline fun <reified T> kotlinSerializableStorage(key: String? = null, storage: IPersistentStorageComponentAPI = persistentStorage) =
    kotlinSerializableStorage(key, serializer<T>(), storage)

inline fun <reified T> IPersistentStorageComponentAPI.getJavaSerializable(key: String): T? where T : Any, T : Serializable =
    getJavaSerializable(key, T::class.java)

inline fun <reified T> IPersistentStorageComponentAPI.getKotlinSerializable(key: String): T? =
    getKotlinSerializable(key, serializer())

inline fun <reified T> IPersistentStorageComponentAPI.setKotlinSerializable(key: String, value: T) =
    setKotlinSerializable(key, value, serializer())
