/*
 * Login method labels; value is the string that gets reported.
 */
package com.health.ddmfv.analytic

import androidx.annotation.Keep

@Keep
@Suppress("EnumEntryName")
enum class LoginMethod(val value: String) {
    USERNAME_PASSWORD("username-password"),
    BIOMETRIC("biometric")
}
