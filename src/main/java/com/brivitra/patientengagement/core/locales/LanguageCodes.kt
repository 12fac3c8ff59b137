package com.brivitra.patientengagement.core.locales

/**
 * ISO 639 codes of the languages the app knows by name; GIBBERISH is the test language whose
 * strings are scrambled.
 */
enum class LanguageCodes(private val code: String) {
    ARABIC("ar"),
    CHINESE("zh"),
    DANISH("da"),
    DUTCH("nl"),
    ENGLISH("en"),
    FINNISH("fi"),
    FRENCH("fr"),
    GERMAN("de"),
    GIBBERISH("zz"),
    MONGOLIAN("mn"),
    NORWEGIAN("nb"),
    PORTUGUESE("pt"),
    RUSSIAN("ru"),
    SPANISH("es"),
    SWEDISH("sv");

    fun getCode(): String = code
}
