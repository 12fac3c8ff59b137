/*
 * Passes notification work straight to NotificationRepository: showing a notification with a
 * NotificationScheduler and Context from the caller, with or without a permission listener, and
 * cancelling notifications. It keeps no state beyond the repository, so the scheduler and Context
 * come with each call, and all three methods return Unit.
 */
package com.health.ddmfv.domain.notification

import android.content.Context
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.notification.NotificationScheduler
import com.health.app.data.repository.NotificationRepository

class NotificationUseCase(private val notificationRepo: NotificationRepository) {
    fun showNotification(mockNotificationImpl: NotificationScheduler, context: Context) {
        notificationRepo.showNotification(mockNotificationImpl, context)
    }
    fun showNotificationWithListener(mockNotificationImpl: NotificationScheduler, context: Context, listener: NotificationPermissionListener) {
        notificationRepo.showNotificationWithListener(mockNotificationImpl, context, listener)
    }
    fun cancelNotifications() {
        notificationRepo.cancelNotifications()
    }
}
