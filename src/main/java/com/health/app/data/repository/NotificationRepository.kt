/*
 * Sends notification calls on to a NotificationScheduler segment, each wrapped in
 * ExecutionGuard.enter and exit, with exit in finally. Two methods also take a second scheduler
 * from the caller and pass it as the segment's first argument. No method returns a result.
 */
package com.health.app.data.repository

import android.content.Context
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.notification.NotificationScheduler
import com.health.app.util.ExecutionGuard

/**
 * Delegates notification operations to the notification segment.
 */
class NotificationRepository(
    private val notificationSegment: NotificationScheduler
) {
    /**
     * The caller's scheduler and context go to scheduleNotifications. Any exception still releases
     * the guard.
     */
    fun showNotification(
        mockNotificationImpl: NotificationScheduler,
        context: Context
    ) {
        ExecutionGuard.enter()
        try {
            notificationSegment.scheduleNotifications(mockNotificationImpl, context)
        } finally {
            ExecutionGuard.exit()
        }
    }

    fun showNotificationWithListener(
        mockNotificationImpl: NotificationScheduler,
        context: Context,
        listener: NotificationPermissionListener
    ) {
        ExecutionGuard.enter()
        try {
            // The listener is handed to the segment as is. This method does not call it itself.
            notificationSegment.registerNotificationListener(mockNotificationImpl, context, listener)
        } finally {
            ExecutionGuard.exit()
        }
    }

    fun cancelNotifications() {
        ExecutionGuard.enter()
        try {
            // Takes no arguments and no extra scheduler. It only calls clearNotifications on the
            // segment.
            notificationSegment.clearNotifications()
        } finally {
            ExecutionGuard.exit()
        }
    }
}
