package com.health.app.di

/**
 * The device's own key-value store, the plainPrefs SharedPreferences (PreferencesModule).
 */
object CurrentDeviceStore {
    fun getModule() = PreferencesModule.getPreferencesModule()
}
