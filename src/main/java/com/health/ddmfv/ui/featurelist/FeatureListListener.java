/*
 * Callback interface for feature selection, feature action requests and refresh requests.
 */
package com.health.ddmfv.ui.featurelist;

import com.health.ddmfv.model.menu.Feature;

public interface FeatureListListener
{
    void onFeatureActionRequested(Feature feature);
    void onFeatureSelected(Feature feature);
    void onRefresh();
}
