/*
 * Callbacks from a provider map: a marker tap, a marker slide with its SlidingAnimType, and an
 * info tap, each carrying a ProviderLocation.
 */
package com.health.ddmfv.ui.providerdetailsmapview;

import com.health.ddmfv.enums.SlidingAnimType;
import com.health.ddmfv.model.provider.ProviderLocation;

public interface ProviderMapListener {
    void onMarkerClick(ProviderLocation location);
    void onMarkerSlide(SlidingAnimType type, ProviderLocation provider);
    void onInfoClick(ProviderLocation provider);
}
