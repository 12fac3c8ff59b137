/*
 * Property delegate that stores a value through kotlinx.serialization, passing one KSerializer to
 * both reads and writes so the stored form round-trips.
 */
package com.brivitra.patientengagement.core.component

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import kotlinx.serialization.KSerializer

class KotlinSerializableStorageDelegate<T>(private val storage: IPersistentStorageComponentAPI, private val key: String?, private val serializer: KSerializer<T>) :
    ReadWriteProperty<Any?, T?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = storage.getKotlinSerializable(key ?: property.name, serializer)

    /**
     * Assigning null hands null on to setKotlinSerializable; what storage does with it depends on
     * the implementation.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = storage.setKotlinSerializable(key ?: property.name, value, serializer)
}
