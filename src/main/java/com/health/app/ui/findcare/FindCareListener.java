/*
 * Callback interface with one method that receives the chosen FindCare item.
 */
package com.health.app.ui.findcare;

import com.health.ddmfv.model.findcare.FindCare;

public interface FindCareListener
{
    void onFindCareSelected(FindCare item);
}
