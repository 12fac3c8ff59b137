/*
 * Marks the active profile as primary or proxy, reported through value.
 */
package com.health.ddmfv.analytic

import androidx.annotation.Keep

@Keep
@Suppress("EnumEntryName")
enum class ProfileContext(val value: String) {
    PRIMARY("primary-user"),
    PROXY("proxy-user")
}
