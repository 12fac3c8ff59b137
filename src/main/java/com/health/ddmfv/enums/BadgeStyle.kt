/*
 * Three badge styles as plain constants, and @Keep stops code shrinking from removing them.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class BadgeStyle {
    CIRCLE, ROUNDED_RECTANGLE, ROUNDED_RECTANGLE_EXPANDED
}
