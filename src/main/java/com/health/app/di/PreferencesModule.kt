/*
 * Exposes the application's default SharedPreferences as a Koin single bound under the
 * "plainPrefs" qualifier. Consumers must request it with that same name.
 */
package com.health.app.di

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object PreferencesModule {

    fun getPreferencesModule() = preferencesModule

    private val preferencesModule = module {
        single<SharedPreferences>(qualifier = named("plainPrefs")) { provideSharedPreferences() }
    }

    /**
     * Declared on Scope so androidApplication() can be called, which needs an Android context
     * registered when Koin starts.
     */
    private fun Scope.provideSharedPreferences(): SharedPreferences = getDefaultPreferences(
        androidApplication())

    @JvmStatic
    fun getDefaultPreferences(application: Application): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)
}
