/*
 * Wraps the SharedPreferences instance Koin provides under the "plainPrefs" qualifier with typed
 * getters and setters; writes use apply(), so they persist asynchronously while reads of the
 * in-memory values see them at once.
 */
package com.health.ddmfv.data.source.sharedpreference

import android.content.SharedPreferences
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named

object Preferences : KoinComponent {
    private val sharedPrefs: SharedPreferences by inject(named("plainPrefs"))

    private fun getPrefs() = sharedPrefs

    fun putBoolean(key: String, value: Boolean) = getPrefs().edit().putBoolean(key, value).apply()

    fun getBoolean(key: String) = getPrefs().getBoolean(key, false)

    fun putString(key: String, value: String? = null) =
            getPrefs().edit().putString(key, value).apply()

    fun getString(key: String) = getPrefs().getString(key, null)

}
