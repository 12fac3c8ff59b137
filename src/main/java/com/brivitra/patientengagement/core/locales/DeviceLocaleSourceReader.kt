package com.brivitra.patientengagement.core.locales

/**
 * Reads the device's preferred locales, most preferred first.
 */
interface DeviceLocaleSourceReader {
    fun readLocales(): List<PELocale>
}
