package com.brivitra.patientengagement.core.locales

import android.content.Context

/**
 * Reads the locales the organization's server offers and the one it uses by default.
 */
interface ServerLocaleSourceReader {
    fun readDefaultLocale(context: Context): PELocale

    fun readLocales(context: Context): List<PELocale>
}
