package com.health.app.di

import com.health.app.mock.notification.MockNotificationService
import org.koin.dsl.module

/**
 * MockNotificationModule - Koin module for mock notifications.
 *
 * Provides MockNotificationService.
 * Uses `single` scope.
 */
val mockNotificationModule = module {
    // One instance is shared by every injection, so its state is visible app-wide.
    single {
        MockNotificationService()
    }
}
