/*
 * Two navigation actions, BACK_TO_SEARCH and NONE, with no attached values.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ErrorNavigateAction {
    BACK_TO_SEARCH, NONE
}
