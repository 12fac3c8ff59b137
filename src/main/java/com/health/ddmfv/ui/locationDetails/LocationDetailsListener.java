/*
 * Callback interface with one method that receives the chosen AdditionalDetail.
 */
package com.health.ddmfv.ui.locationDetails;

import com.health.ddmfv.model.location.AdditionalDetail;

public interface LocationDetailsListener
{
    void onAdditionalDetailSelected(AdditionalDetail detail);
}
