/*
 * Receives two kinds of events: a permission change, given as a string with an MHFPermission, and
 * a notification's details.
 */
package com.welmevel.mhealthfairview.listeners;

import com.welmevel.mhealthfairview.enums.MHFPermission;
import com.welmevel.mhealthfairview.model.NotificationDetails;

public interface NotificationPermissionListener {
    void onPermissionChanged(String str, MHFPermission permission);

    void onNotificationReceived(NotificationDetails notificationDetails);
}
