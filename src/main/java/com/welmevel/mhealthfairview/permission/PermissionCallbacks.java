/*
 * Two no-argument callbacks, one for a granted and one for a denied permission.
 */
package com.welmevel.mhealthfairview.permission;

public interface PermissionCallbacks {
    void onPermissionDenied();

    void onPermissionGranted();
}
