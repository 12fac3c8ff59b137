package com.health.ddmfv.constants

import com.health.ddmfv.enums.SuggestionCategory

object AppConstants {

    /**
     * Text for the status codes the app reports; 10103 to 10105 are the local codes safeApiCall
     * gives to timeouts, I/O failures and other exceptions.
     */
    val httpErrorMessages: Map<Int, String> = mapOf(
        400 to "Bad Request",
        401 to "Unauthorized",
        403 to "Forbidden",
        404 to "Not Found",
        408 to "Request Timeout",
        409 to "Conflict",
        500 to "Internal Server Error",
        502 to "Bad Gateway",
        503 to "Service Unavailable",
        504 to "Gateway Timeout",
        10103 to "Socket Timeout Exception",
        10104 to "IO Exception",
        10105 to "Unknown Exception"
    )

    /**
     * Search radius choices in miles, as shown by the radius picker.
     */
    val pageSizes: Array<String> = arrayOf("5", "10", "25", "50", "100")

    /**
     * Letters on each phone key, used to turn vanity numbers into digits.
     */
    @JvmField
    val phoneKeypad: Map<String, String> = linkedMapOf(
        "2" to "ABC",
        "3" to "DEF",
        "4" to "GHI",
        "5" to "JKL",
        "6" to "MNO",
        "7" to "PQRS",
        "8" to "TUV",
        "9" to "WXYZ"
    )

    /**
     * Dash characters that may separate the groups of a phone number.
     */
    val dashVariants: List<String> = listOf("-", "\u2010", "\u2011", "\u2012", "\u2013", "\u2014", "\u2212")

    /**
     * Provider suggestion categories, highest rank first.
     */
    fun getProviderCategories(): Array<String> = arrayOf(
        SuggestionCategory.SPECIALTIES.value,
        SuggestionCategory.CONDITION_SYMPTOMS.value,
        SuggestionCategory.TREATMENT_PROCEDURES.value,
        SuggestionCategory.PRIMARY_CARE.value,
        SuggestionCategory.PROVIDER_NAME.value
    )

    /**
     * Location suggestion categories, highest rank first.
     */
    fun getFilterCategories(): Array<String> = arrayOf(
        SuggestionCategory.SPECIALTY.value,
        SuggestionCategory.CONDITION.value,
        SuggestionCategory.TREATMENT.value,
        SuggestionCategory.TAG.value,
        SuggestionCategory.TYPE.value
    )
}
