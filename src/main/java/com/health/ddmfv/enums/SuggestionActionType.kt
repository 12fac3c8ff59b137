/*
 * Suggestion list row kinds, with integer codes 0 to 3.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class SuggestionActionType(val value: Int) {
    SUGGESTION(0),
    SEE_MORE(1),
    SEE_LESS(2),
    DIVIDER(3)
}
