package com.brivitra.patientengagement.core.permissions

import android.Manifest
import android.content.Context
import androidx.annotation.StringRes
import com.brivitra.patientengagement.core.R

/**
 * The explanation shown once, before the system asks for a sensitive permission, of what the app
 * does with it. After the user has agreed, [getProminentDisclosure] gives null so it is not shown
 * again.
 */
enum class PermissionProminentDisclosure(val permissions: Array<String>, @StringRes private val disclosureText: Int) {
    LOCATION(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        R.string.wp_permissions_prominent_disclosure_location
    ),
    BACKGROUND_LOCATION(
        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
        R.string.wp_permissions_prominent_disclosure_background_location
    ),
    BLUETOOTH_DEVICE_CONNECTION(
        PermissionGroup.BLUETOOTH_ALL.permissions,
        R.string.wp_permissions_prominent_disclosure_bluetooth
    ),
    READ_HEALTH_DATA_IN_BACKGROUND(
        arrayOf("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"),
        R.string.wp_permissions_prominent_disclosure_health_background
    );

    /**
     * @return the disclosure text, or null once the user has agreed to it
     */
    fun getProminentDisclosure(context: Context): String? =
        if (isAccepted(context)) null else context.getString(disclosureText)

    fun markProminentDisclosureAccepted(context: Context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(name, true).apply()
    }

    private fun isAccepted(context: Context): Boolean =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(name, false)

    companion object {
        private const val PREFERENCES_NAME = "PermissionProminentDisclosure"

        /**
         * @return the disclosure that covers the permission, or null when it needs none
         */
        @JvmStatic
        fun getDisclosureForPermission(permission: String): PermissionProminentDisclosure? =
            entries.firstOrNull { it.permissions.contains(permission) }
    }
}
