/*
 * Callback interface with one method that receives the chosen CareCategoryDetails item.
 */
package com.health.ddmfv.ui.carevisitoverlay;

import com.health.ddmfv.model.care.CareCategoryDetails;

public interface CareVisitOverlayListener
{
    void onCareCategorySelected(CareCategoryDetails item);
}
