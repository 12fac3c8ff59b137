package com.health.app.di

import com.health.demo.mock.auth.MockAuthProvider
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.enums.MHFLoginStatus
import com.welmevel.mhealthfairview.user.UserSession
import com.welmevel.myfairviewchart.user.UserSessionImpl
import org.koin.dsl.module

/**
 * MockAuthModule - Koin module for mock authentication.
 *
 * Provides MockAuthProvider, and the UserSession that reads its sign-in.
 */
val mockAuthModule = module(override = true) {
    // Factory scope gives each injection a new MockAuthProvider, so none share state.
    factory {
        MockAuthProvider()
    }
    // The session check reads the mock sign-in (UserSessionManager) instead of the SDK's status.
    factory<UserSession> { object : UserSession by UserSessionImpl() {
        override fun getLoginStatus() = if (UserSessionManager.currentContext != null) MHFLoginStatus.AUTHENTICATED else MHFLoginStatus.NOT_AUTHENTICATED
    } }
}
