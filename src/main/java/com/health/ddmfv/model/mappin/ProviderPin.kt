/*
 * Groups the providers shown at one map pin with its coordinates, an id and an index that defaults
 * to 1.
 */
package com.health.ddmfv.model.mappin

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import com.health.ddmfv.model.provider.Provider

@Keep
data class ProviderPin(
    val index: Int = 1,
    val pinLocation: LatLng,
    val pinLocationId: String,
    val providerList: ArrayList<Provider>
)
