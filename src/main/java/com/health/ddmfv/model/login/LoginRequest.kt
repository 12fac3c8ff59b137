/*
 * Pairs a username and a password as one login request value.
 */
package com.health.ddmfv.model.login

import androidx.annotation.Keep

@Keep
data class LoginRequest(
    val username: String,
    val password: String
)
