/*
 * Stores and reads boolean flags in the SharedPreferences instance that Koin supplies under the
 * qualifier mhfcoreplainPrefs.
 */
package com.welmevel.mhealthfairview.util

import android.content.SharedPreferences
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import org.koin.core.qualifier.named

object PlainPrefs: KoinComponent {

    /**
     * Resolved on first use without locking, so Koin must already be started by then.
     */
    private val plainPrefs: SharedPreferences by lazy (LazyThreadSafetyMode.NONE){
        this.getKoin().get<SharedPreferences>(named("mhfcoreplainPrefs"))
    }

    fun putBoolean(key: String, value: Boolean) {
        plainPrefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Unset keys read as false.
     */
    fun getBoolean(key: String): Boolean {
        return plainPrefs.getBoolean(key, false)
    }
}
