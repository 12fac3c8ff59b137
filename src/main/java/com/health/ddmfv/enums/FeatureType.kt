/*
 * Kinds of feature row, each with a fixed integer code from zero to four.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class FeatureType(val value: Int) {
    HEADING(0),
    NEW_SCREEN(1),
    WEB_REDIRECT(2),
    APP_INFO(3),
    LOG_OUT(4)
}
