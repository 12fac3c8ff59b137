package com.welmevel.myfairviewchart.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.welmevel.mhealthfairview.location.LocationService

/**
 * The app's LocationService: watches the device position for appointment arrival and sends each
 * new position, inside this app only, under the arrival action the home screen listens for.
 */
class AppointmentArrivalMonitor : LocationService {

    override fun getArrivalAction(): String = ARRIVAL_ACTION

    override fun getLocationProvider(): String = LocationManager.GPS_PROVIDER

    /**
     * True when fine location is granted and location is switched on for the device.
     */
    override fun isLocationEnabled(context: Context): Boolean {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val manager = context.getSystemService(LocationManager::class.java) ?: return false
        return granted && LocationManagerCompat.isLocationEnabled(manager)
    }

    /**
     * Does nothing while isLocationEnabled is false; it never asks for the permission.
     */
    @SuppressLint("MissingPermission")
    override fun startLocationUpdates(context: Context) {
        if (!isLocationEnabled(context)) return
        val manager = context.getSystemService(LocationManager::class.java) ?: return
        val appContext = context.applicationContext
        val listener = locationListener ?: LocationListener { location ->
            appContext.sendBroadcast(
                Intent(getArrivalAction())
                    .setPackage(appContext.packageName)
                    .putExtra(EXTRA_LATITUDE, location.latitude)
                    .putExtra(EXTRA_LONGITUDE, location.longitude)
            )
        }.also { locationListener = it }
        manager.requestLocationUpdates(getLocationProvider(), UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M, listener, Looper.getMainLooper())
    }

    companion object {
        const val ARRIVAL_ACTION = "com.welmevel.myfairviewchart.location.APPOINTMENT_ARRIVAL"
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"
        private const val UPDATE_INTERVAL_MS = 60_000L
        private const val UPDATE_DISTANCE_M = 50f

        // Shared by every instance (Koin makes one per screen), so a repeated start replaces the
        // one request instead of adding another.
        private var locationListener: LocationListener? = null
    }
}
