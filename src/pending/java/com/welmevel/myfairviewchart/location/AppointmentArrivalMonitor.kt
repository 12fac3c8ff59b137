package com.welmevel.myfairviewchart.location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LifecycleOwner
import com.welmevel.mhealthfairview.location.LocationService
import epic.mychart.android.library.location.LocationProvider

/**
 * Feeds the library's location provider, which watches for arrival at a scheduled appointment.
 */
class AppointmentArrivalMonitor : LocationService {

    /**
     * The broadcast the library sends when an appointment's arrival status changes.
     */
    override fun getArrivalAction(): String =
        "epic.mychart.android.library.broadcast.AppointmentLocationManager#ACTION_APPOINTMENT_ARRIVAL_STATUS_CHANGED"

    override fun getLocationProvider(): String = LocationManager.FUSED_PROVIDER

    override fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Tracking follows the lifecycle of the screen passed in; a context without a lifecycle
     * starts nothing. Without location permission the provider requests nothing.
     */
    override fun startLocationUpdates(context: Context) {
        val owner = context as? LifecycleOwner ?: return
        LocationProvider.getInstance(context).startTracking(owner)
    }
}
