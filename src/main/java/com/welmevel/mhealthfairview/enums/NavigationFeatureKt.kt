/*
 * Tells whether a navigation feature belongs to login.
 */
package com.welmevel.mhealthfairview.enums

fun NavigationFeature.isLoginRelated(): Boolean {
    // Any constant not listed, including new ones, returns false.
    return when (this) {
        NavigationFeature.FORGOT_USERNAME,
        NavigationFeature.FORGOT_PASSWORD,
        NavigationFeature.PASSWORD_ATTEMPTS_EXCEEDED,
        NavigationFeature.REGISTRATION -> true

        else -> false
    }
}
