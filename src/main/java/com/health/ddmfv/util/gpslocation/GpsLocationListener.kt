package com.health.ddmfv.util.gpslocation

import com.health.ddmfv.model.places.GPSLocation

/**
 * Receives the device location once the location permission is granted.
 */
interface GpsLocationListener {
    fun onLocationReceived(location: GPSLocation)
}
