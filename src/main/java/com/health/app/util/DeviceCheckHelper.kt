package com.health.app.util

import android.os.Build
import java.io.File

/**
 * Tells whether the device looks rooted: a build signed with test keys, or an su binary in one of
 * the usual places.
 */
object DeviceCheckHelper {
    private val suPaths = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/su/bin/su"
    )

    fun isSecurityRisk(): Boolean =
        Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
