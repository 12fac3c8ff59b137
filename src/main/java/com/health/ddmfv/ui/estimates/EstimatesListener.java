/*
 * Callback interface with one method that receives the chosen Estimate item.
 */
package com.health.ddmfv.ui.estimates;

import com.health.ddmfv.model.estimates.Estimate;

public interface EstimatesListener
{
    void onEstimateSelected(Estimate item);
}
