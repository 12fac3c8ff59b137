/*
 * Callbacks from a location card to its host: navigate clicks, panel slide gestures and info
 * clicks, each carrying the row's location.
 */
package com.health.ddmfv.ui.providerdetailsmapview

import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.model.provider.ProviderLocation

internal interface ProviderMapListener {
    fun onMarkerClick(location: ProviderLocation)
    fun onMarkerSlide(type: SlidingAnimType, providerLocation: ProviderLocation)

    fun onInfoClick(location: ProviderLocation)
}
