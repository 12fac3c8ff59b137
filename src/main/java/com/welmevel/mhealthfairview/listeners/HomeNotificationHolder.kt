/*
 * Process-wide slot for one listener; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.welmevel.mhealthfairview.listeners

object HomeNotificationHolder {
    lateinit var homeNotificationListener: NotificationPermissionListener
}
