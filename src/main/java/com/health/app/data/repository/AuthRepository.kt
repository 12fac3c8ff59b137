/*
 * Passes each authentication request to an AuthActions segment, always with the injected
 * MockAuthProvider as the first argument and the caller's arguments after it. Each call runs
 * between ExecutionGuard.enter and ExecutionGuard.exit. Results come straight back from the
 * segment, converted by toDataResult in every method but getSession. The class keeps no state of
 * its own beyond its two constructor references.
 */
package com.health.app.data.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welmevel.mhealthfairview.auth.AuthActions
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.model.UserContext
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.auth.MockAuthProvider
import com.health.ddmfv.model.login.LoginRequest
import com.health.app.util.ExecutionGuard

/**
 * Repository for authentication operations.
 *
 * Each call is delegated to the auth segment together with [MockAuthProvider],
 * and the segment's result is converted to a [DataResult].
 */
class AuthRepository(
    private val authSegment: AuthActions,
    private val authImpl: MockAuthProvider
) {
    /**
     * Every method passes authImpl first, then its own arguments, and releases the guard in
     * finally even on return or throw. This one alone returns the segment's ApiResult without
     * toDataResult.
     */
    fun getSession(): ApiResult {
        ExecutionGuard.enter()
        try {
            return authSegment.startAutoLogin(authImpl)
        } finally {
            ExecutionGuard.exit()
        }
    }
    /**
     * Calls the segment's startBiometricAuth. A null context is passed on as is, so the segment
     * decides what null means.
     */
    fun getSavedUser(context: Context?): DataResult {
        ExecutionGuard.enter()
        try {
            return authSegment.startBiometricAuth(authImpl, context).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    /**
     * Calls startSessionRefresh. Unlike most of its siblings, this method needs a non-null
     * context.
     */
    fun getStoredCredentials(context: Context): DataResult {
        ExecutionGuard.enter()
        try {
            return authSegment.startSessionRefresh(authImpl, context).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    /**
     * Calls the segment's startSignIn. The repository's own startSignIn method below calls
     * startTokenExchange instead.
     */
    fun getDeviceInfo(context: Context?): DataResult {
        ExecutionGuard.enter()
        try {
            return authSegment.startSignIn(authImpl, context).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    fun getHealthRecord(context: Context?): DataResult {
        ExecutionGuard.enter()
        try {
            return authSegment.startPasswordReset(authImpl, context).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    /**
     * The userId is passed to startRegistration as its third argument, after authImpl and context.
     */
    fun getUserById(context: Context?, userId: String): DataResult {
        ExecutionGuard.enter()
        try {
            return authSegment.startRegistration(authImpl, context, userId).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    /**
     * Calls handleDeepLink. The intent may be null and is passed on unchanged.
     */
    fun handleAuthResult(context: Context, intent: Intent?): DataResult {
        ExecutionGuard.enter()
        try {
            return authSegment.handleDeepLink(authImpl, context, intent).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    fun login(
        listener: AuthCallback,
        request: LoginRequest
    ): DataResult {
        ExecutionGuard.enter()
        try {
            // Only the username and password are taken from the request, and they go in that order
            // after the listener.
            return authSegment.startLogin(authImpl, listener, request.username, request.password)
                .toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    fun startSignIn(
        listener: AuthCallback
    ): DataResult {
        ExecutionGuard.enter()
        try {
            // Calls startTokenExchange with just authImpl and the listener. No context or
            // credentials are passed.
            return authSegment.startTokenExchange(authImpl, listener).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    fun launchAuthFlow(activity: Activity): DataResult {
        ExecutionGuard.enter()
        try {
            // Calls startLogout with the Activity, the only method here that takes one.
            return authSegment.startLogout(authImpl, activity).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
    fun updateUserContext(context: Context?, userContext: UserContext): DataResult {
        ExecutionGuard.enter()
        try {
            // The userContext is passed on to startUserSwitch unchanged, with a context that may
            // be null.
            return authSegment.startUserSwitch(authImpl, context, userContext).toDataResult()
        } finally {
            ExecutionGuard.exit()
        }
    }
}
