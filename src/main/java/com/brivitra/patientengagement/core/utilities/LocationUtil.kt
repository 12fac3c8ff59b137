/*
 * Reports whether device location is turned on by fetching the system LocationManager and asking
 * LocationManagerCompat, which smooths over API-level differences.
 */
package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.location.LocationManager

import androidx.core.location.LocationManagerCompat

object LocationUtil {
    /**
     * Returns true if Location Services are enabled, otherwise false
     */
    @JvmStatic
    fun isLocationEnabled(context: Context) : Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
