/*
 * Chooses and caches the locale used before login. An override from the application component
 * wins; otherwise it takes the first device locale the app has strings for, and otherwise US
 * English. The cache lives in the companion object and is filled on first read or by an explicit
 * update.
 */
package com.brivitra.patientengagement.core.locales

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

class PreloginLocaleManager {

    companion object {
        private var cachedPreloginLocale: PELocale? = null

        fun getPreloginLocale(): PELocale {
            if (cachedPreloginLocale == null) {
                updatePreloginLocale()
            }
            return cachedPreloginLocale ?: PELocale.EnglishUS
        }

        fun match(): PELocale {
            val androidDeviceLocaleSettings = AndroidDeviceLocaleSettings()
            val androidSystemLocaleList = androidDeviceLocaleSettings.readLocales()
            // Keeps the order returned by readLocales and returns the first locale with
            // hasMobileStrings.
            return androidSystemLocaleList.firstOrNull { it.hasMobileStrings } ?: PELocale.EnglishUS
        }

        @JvmStatic
        fun updatePreloginLocale() {
            val applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            // A missing component API and a null override both fall through to match().
            val locale = applicationAPI?.currentLocaleOverride
            if (locale != null) {
                cachedPreloginLocale = locale
                return
            }
            cachedPreloginLocale = match()
        }
    }
}
