/*
 * Lists the manifest permission strings each group asks for on the running system version, chosen
 * once when the enum is initialized. Before Android 12 (S), the Bluetooth groups ask for fine
 * location instead of the Bluetooth scan and connect permissions. Before Android 13 (TIRAMISU),
 * storage asks to read external storage, and notifications ask for nothing.
 */
package com.brivitra.patientengagement.core.permissions

import android.Manifest
import android.os.Build

/**
 * The runtime permissions a feature asks for together. Permissions a system version does not
 * know are left out of the group there.
 */
enum class PermissionGroup(val permissions: Array<String>) {
    APPROXIMATE_LOCATION(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)),
    LOCATION(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    BACKGROUND_LOCATION(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)),
    BLUETOOTH_ALL(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    ),
    BLUETOOTH_BEACONS(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    ),
    CAMERA(arrayOf(Manifest.permission.CAMERA)),
    NOTIFICATION(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // An empty array: on these versions there is nothing to request for this group.
            arrayOf()
        }
    ),
    STORAGE(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    )
}
