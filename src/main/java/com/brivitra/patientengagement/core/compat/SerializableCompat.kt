/*
 * Reads a Serializable from a Bundle or Intent with a type check on every API level, so callers
 * get either a T or null.
 */
package com.brivitra.patientengagement.core.compat

import android.content.Intent
import android.os.Build
import android.os.Bundle

import java.io.Serializable

internal object SerializableCompat {
    fun <T : Serializable> getSerializable(bundle: Bundle, name: String?, clazz: Class<T>): T? {
        // From TIRAMISU on, the typed platform getter checks the class. Below it, the deprecated
        // untyped getter is filtered with clazz.isInstance, so a value of another type gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle.getSerializable(name, clazz)
        else
            @Suppress("DEPRECATION")
            bundle.getSerializable(name)?.let { serializable -> if (clazz.isInstance(serializable)) clazz.cast(serializable) else null }
    }

    fun <T : Serializable> getSerializableExtra(intent: Intent, name: String?, clazz: Class<T>): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(name, clazz)
        else
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(name)?.let { serializable -> if (clazz.isInstance(serializable)) clazz.cast(serializable) else null }
    }
}
