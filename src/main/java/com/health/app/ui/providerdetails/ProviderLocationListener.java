/*
 * Callbacks for a chosen provider location: selecting it or opening its details.
 */
package com.health.app.ui.providerdetails;

import com.health.ddmfv.model.provider.ProviderLocation;

public interface ProviderLocationListener {
    public void onLocationSelected(ProviderLocation location);
    public void onLocationDetails(ProviderLocation location);
}
