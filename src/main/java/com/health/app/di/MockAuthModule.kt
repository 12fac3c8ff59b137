package com.health.app.di

import com.health.demo.mock.auth.MockAuthProvider
import org.koin.dsl.module

/**
 * MockAuthModule - Koin module for mock authentication.
 *
 * Provides MockAuthProvider.
 */
val mockAuthModule = module {
    // Factory scope gives each injection a new MockAuthProvider, so none share state.
    factory {
        MockAuthProvider()
    }
}
