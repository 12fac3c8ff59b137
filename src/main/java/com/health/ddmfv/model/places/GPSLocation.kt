/*
 * Describes a location by addresses and coordinates, any of which may be null, with a
 * current-location flag.
 */
package com.health.ddmfv.model.places

import com.google.android.gms.maps.model.LatLng

data class GPSLocation(
    val fullAddress: String?,
    val formattedAddress: String?,
    val latLng: LatLng?,
    val isCurrentLocation: Boolean
)
