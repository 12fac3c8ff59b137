/*
 * Works out a badge's shape, label and visibility from a count and an empty-bubble flag,
 * recomputing each one on every read.
 */
package com.health.ddmfv.model.myhealthinfo

import androidx.annotation.Keep
import com.health.ddmfv.enums.BadgeStyle

@Keep
class BadgeStatus (
    val count: Int = 0,
    val emptyBubble: Boolean = false
) {
    val badgeStyle: BadgeStyle
        get() = when {
            // The empty-bubble flag wins over any count, so a count of 150 still gets a circle.
            emptyBubble -> BadgeStyle.CIRCLE
            count > 99 -> BadgeStyle.ROUNDED_RECTANGLE_EXPANDED
            count > 9 -> BadgeStyle.ROUNDED_RECTANGLE
            else -> BadgeStyle.CIRCLE
        }

    val displayBadgeCount: String
        get() = if (count > 99) "99+" else count.toString()

    val isVisible: Boolean
        get() = count > 0
}
