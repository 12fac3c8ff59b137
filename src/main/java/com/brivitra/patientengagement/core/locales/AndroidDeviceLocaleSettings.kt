package com.brivitra.patientengagement.core.locales

import android.os.LocaleList

/**
 * Reads the android device settings and converts them to PELocale objects
 */
class AndroidDeviceLocaleSettings : DeviceLocaleSourceReader {
    companion object {
        private var cachedUserPreferredLanguages: String? = null

        /**
         * Returns the user's currently preferred language tags in a comma separated list, or an
         * empty string if the system has no preferred language settings
         */
        @JvmStatic
        val userPreferredLanguages: String
            get() {
                // The cache is filled on the first read and reused until
                // updateUserPreferredLanguages runs again, so device language changes go unseen
                // until then.
                cachedUserPreferredLanguages?.let { return it }

                updateUserPreferredLanguages()
                return cachedUserPreferredLanguages ?: ""
            }

        /**
         * Updates the cached preferred user languages.
         */
        fun updateUserPreferredLanguages() {
            // toLanguageTags joins tags with commas, e.g. "en-US,ar-SA"; an empty list gives an
            // empty string.
            cachedUserPreferredLanguages = LocaleList.getDefault().toLanguageTags()
        }
    }

    override fun readLocales(): List<PELocale> {
        val result = mutableListOf<PELocale>()

        // Splitting an empty string yields one empty entry, which parseAndroidLocaleString drops,
        // so the result can be an empty list.
        for (locale in userPreferredLanguages.split(",")) {
            val pLocale = parseAndroidLocaleString(locale) ?: continue
            result.add(pLocale)
        }

        return result
    }

    //These strings look like "en-US", or "ar-SA" (IETF platform default language tags)
    private fun parseAndroidLocaleString(androidLocaleString: String): PELocale? {
        val localeStringList = androidLocaleString
        if (localeStringList.isEmpty()) return null
        return PELocale.fromString(androidLocaleString)
    }

}
