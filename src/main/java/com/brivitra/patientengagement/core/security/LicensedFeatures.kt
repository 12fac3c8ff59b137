/*
 * Holds one compile-time string key, whose value is written in mixed case.
 */
package com.brivitra.patientengagement.core.security

object LicensedFeatures {
    const val PASSKEY_LOGIN = "PasskeyLogin"
}
