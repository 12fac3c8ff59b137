/*
 * Pairs a tip message with its position and quick-menu type, kept from shrinking.
 */
package com.health.ddmfv.model.quicktip

import androidx.annotation.Keep
import com.health.ddmfv.enums.QuickMenuType

@Keep
data class QuickTip(
    val tipPosition: Int,
    val message: String,
    val dataType: QuickMenuType
)
