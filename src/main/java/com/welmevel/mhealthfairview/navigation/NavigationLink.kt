package com.welmevel.mhealthfairview.navigation

import android.net.Uri
import com.welmevel.mhealthfairview.enums.NavigationFeature

/**
 * Subclasses supply resolveUri; the feature and route checks below use the authority of the
 * stored uri (plus the max query flag for forgot password), matched in lowercase, so "Login" and
 * "login" are treated alike.
 */
abstract class NavigationLink(
    private val uri: Uri,
) {
    abstract fun resolveUri(): Uri?

    fun getFeature(): NavigationFeature? {
        // A uri with no authority has no feature.
        val authority = uri.authority?.lowercase() ?: return null
        val key = if (authority == "forgotpassword" && uri.getQueryParameter("max") == "true") {
            "$authority?max=true"
        } else {
            authority
        }
        return mapOf(
            "signup" to NavigationFeature.REGISTRATION,
            "forgotusername" to NavigationFeature.FORGOT_USERNAME,
            "forgotpassword" to NavigationFeature.FORGOT_PASSWORD,
            "forgotpassword?max=true" to NavigationFeature.PASSWORD_ATTEMPTS_EXCEEDED
        )[key] ?: NavigationFeature.entries.firstOrNull { it.name.lowercase() == authority }
    }

    fun getUri() = uri

    /**
     * "login" and "locationlist" count as both primary and auth routes.
     */
    fun isPrimaryRoute(): Boolean {
        val authority = uri.authority?.lowercase()
        return authority in setOf("login", "home", "locationlist")
    }

    fun isAuthRoute(): Boolean {
        val authority = uri.authority?.lowercase()
        return authority in setOf("login", "signup", "forgotpassword", "locationlist")
    }

}
