/*
 * Keeps one process-wide session: login stores the account and builds one UserContext that becomes
 * both the primary and the current context, and setCurrentUser can later switch only the current
 * one. Outside code can read every property but can set only sessionActive directly.
 */
package com.welmevel.mhealthfairview.auth

import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.model.Account
import com.welmevel.mhealthfairview.model.UserContext

// Holds the logged-in account and the user contexts of the current session
object UserSessionManager {
    var loggedInAccount: Account? = null
        private set
    var primaryContext: UserContext? = null
        private set
    var currentContext: UserContext? = null
        private set
    var sessionActive = false

    fun setCurrentUser(currentUser: UserContext) {
        currentContext = currentUser
    }

    fun setPrimaryUser(primaryUser: UserContext) {
        primaryContext = primaryUser
    }

    fun login(loggedInUser: Account, isPrimary: Boolean) {
        loggedInAccount = loggedInUser
        // Copies the account's profile fields into a USER-typed context, passing isPrimary through
        // as proxyOnly.
        UserContext(
            proxyOnly = isPrimary,
            firstName = loggedInUser.firstName,
            id = loggedInUser.id,
            lastName = loggedInUser.lastName,
            nickName = loggedInUser.nickName,
            color = loggedInUser.color,
            imageUrl = loggedInUser.imageUrl,
            contextType = ContextType.USER,
            trackMyHealth = loggedInUser.trackMyHealth,
            careCompanion = loggedInUser.careCompanion
        )
            .also {
                setPrimaryUser(it)
                setCurrentUser(it)
            }
    }

    /**
     * Only the account and current context are reset; primaryContext stays until the next login,
     * and sessionActive is left untouched.
     */
    fun clearSession() {
        loggedInAccount = null
        currentContext = null
    }
}
