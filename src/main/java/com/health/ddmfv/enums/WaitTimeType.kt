/*
 * Enum of two wait-time kinds; @Keep stops shrinkers renaming or removing it.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class WaitTimeType{
    UC,ED
}
