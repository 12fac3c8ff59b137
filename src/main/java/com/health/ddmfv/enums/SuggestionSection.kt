package com.health.ddmfv.enums

import androidx.annotation.Keep

/**
 * This is a enum class for search suggestions.
 * If the list belongs to upper section, it will be UPPER_SECTION
 * If the list belongs to lower section, it will be LOWER_SECTION
 */
@Keep
enum class SuggestionSection {
    /**
     * UPPER_SECTION has ordinal 0 and LOWER_SECTION ordinal 1.
     */
    UPPER_SECTION,
    LOWER_SECTION
}
