/*
 * Property delegate that reads and writes a Java-serializable value through the storage API, under
 * the fixed key or, when that is null, the property name.
 */
package com.brivitra.patientengagement.core.component

import java.io.Serializable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class JavaSerializableStorageDelegate<T>(private val storage: IPersistentStorageComponentAPI, private val key: String?, private val clazz: Class<T>) :
    ReadWriteProperty<Any?, T?> where T : Any, T : Serializable {
    /**
     * Each read goes to storage, and the delegate caches no value, so changes made elsewhere under
     * the same key are seen.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = storage.getJavaSerializable(key ?: property.name, clazz)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = storage.setJavaSerializable(key ?: property.name, value)
}
