/*
 * Toolbar appearance options; only the constant names matter, and no value is attached.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ToolbarType{
    NONE,
    TRANSPARENT,
    FILLED
}
