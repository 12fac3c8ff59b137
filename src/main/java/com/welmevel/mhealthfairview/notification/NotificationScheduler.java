/*
 * clearNotifications takes no arguments, while registering and scheduling each take a
 * NotificationScheduler and a Context. A registered NotificationPermissionListener receives
 * permission changes and notifications.
 */
package com.welmevel.mhealthfairview.notification;

import android.content.Context;

import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener;

public interface NotificationScheduler {
    void clearNotifications();

    void registerNotificationListener(NotificationScheduler notificationScheduler, Context context, NotificationPermissionListener notificationPermissionListener);

    void scheduleNotifications(NotificationScheduler notificationScheduler, Context context);
}
