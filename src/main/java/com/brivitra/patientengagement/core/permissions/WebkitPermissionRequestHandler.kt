package com.brivitra.patientengagement.core.permissions

import android.webkit.PermissionRequest
import androidx.appcompat.app.AppCompatActivity

/**
 * Class for handling a permission request from a WebView.
 */
class WebkitPermissionRequestHandler(
    val activity: AppCompatActivity,
    val request: PermissionRequest
) {
    /**
     * Call this method to grant allowed android permissions to the WebView
     */
    fun handleResult() {
        // This checks the permissions granted at this moment, so it should run after the launcher
        // result arrives.
        PermissionUtil.webkitPermissionRequestGrantAllowedPermissions(activity, request)
    }
}
