/*
 * Registers two Koin singletons of SharedPreferences, told apart by their name qualifiers: the
 * app's default plain preferences and an encrypted preferences file. preferencesModule runs
 * definePreferences when the module is built, and PreferencesModule returns that same module. Each
 * factory ignores its definition parameters and takes the Application from the Koin scope, so Koin
 * must be started with an Android context.
 */
package com.welmevel.mhealthfairview.di

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val preferencesModule = module {
    definePreferences(this)
}

object PreferencesModule {
    fun getPreferencesModule() = preferencesModule
}

private fun definePreferences(module: Module) {
    module.single(named("mhfcoreplainPrefs")) { createPlainPreferences(this, it) }
    module.single(named("securePrefs")) { createSecurePreferences(this, it) }
}

private fun createPlainPreferences(scope: Scope, params: DefinitionParameters): SharedPreferences {
    return getDefaultPreferences(scope.androidApplication())
}

private fun createSecurePreferences(scope: Scope, params: DefinitionParameters): SharedPreferences {
    return createEncryptedPreferences(scope.androidApplication())
}

private fun createEncryptedPreferences(application: Application): SharedPreferences {
    // getOrCreate returns the alias of an AES-256-GCM key in the Android Keystore, generating the
    // key on first use.
    val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    // Keys are encrypted deterministically with AES-256-SIV so the same key can still be looked
    // up; values use AES-256-GCM.
    return EncryptedSharedPreferences.create(
        "custom_preferences",
        masterKeyAlias,
        application,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

private fun getDefaultPreferences(application: Application): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(application)
}
