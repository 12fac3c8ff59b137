/*
 * Authenticated versus guest persona, reported through value.
 */
package com.health.ddmfv.analytic

import androidx.annotation.Keep

@Keep
@Suppress("EnumEntryName")
enum class UserPersona(val value: String) {
    AUTHENTICATED_USER("authenticated"),
    GUEST_USER("guest")
}
