/*
 * Sliding animation kinds, each with a readable label naming the swipe direction.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class SlidingAnimType(val value: String) {
    SLIDE_IN("Swipe Up"),
    SLIDE_OUT("Swipe Down"),
    SWIPE_ACROSS("Swipe Across")
}
