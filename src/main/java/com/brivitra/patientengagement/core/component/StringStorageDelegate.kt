/*
 * Property delegate for a String? value kept in storage, whose key falls back to the property's
 * name when key is null.
 */
package com.brivitra.patientengagement.core.component

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringStorageDelegate(private val storage: IPersistentStorageComponentAPI, private val key: String?) : ReadWriteProperty<Any?, String?> {
    /**
     * Nothing is cached, so every read and write calls storage directly.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>) = storage.getString(key ?: property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) = storage.setString(key ?: property.name, value)
}
