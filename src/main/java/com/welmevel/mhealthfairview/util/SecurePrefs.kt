/*
 * Reads and writes booleans and strings in the SharedPreferences instance that Koin supplies under
 * the qualifier securePrefs.
 */
package com.welmevel.mhealthfairview.util

import android.content.SharedPreferences
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import org.koin.core.qualifier.named

object SecurePrefs: KoinComponent {

    /**
     * Resolved on first access without locking; it is public, so callers can also edit it
     * directly.
     */
    val securePrefs: SharedPreferences by lazy (LazyThreadSafetyMode.NONE){
        this.getKoin().get<SharedPreferences>(named("securePrefs"))
    }

    fun putBoolean(key: String, value: Boolean) {
        securePrefs.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return securePrefs.getBoolean(key, false)
    }

    /**
     * Passing null, the default, removes the key.
     */
    fun putString(key: String, value: String? = null) {
        securePrefs.edit().putString(key, value).apply()
    }

    /**
     * Unset keys read as null.
     */
    fun getString(key: String): String? {
        return securePrefs.getString(key, null)
    }
}
