/*
 * Holds a selection flag together with an integer count.
 */
package com.health.ddmfv.model.proxy

import androidx.annotation.Keep

@Keep
data class ProfileMoreState(
    val isSelected: Boolean,
    val moreCount: Int
)
