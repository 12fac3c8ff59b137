/*
 * Callbacks for a Provider: a click, a slide with its SlidingAnimType, and an action identified by
 * an int id.
 */
package com.health.ddmfv.ui.providerlist;

import com.health.ddmfv.enums.SlidingAnimType;
import com.health.ddmfv.model.provider.Provider;

public interface ProviderListListener {
    public void onProviderClick(Provider provider);
    public void onProviderSlide(SlidingAnimType type, Provider provider);
    public void onProviderAction(int actionId, Provider provider);
}
