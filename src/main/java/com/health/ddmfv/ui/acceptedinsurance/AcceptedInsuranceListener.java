/*
 * Callback interface with one method that receives the chosen InsuranceItem.
 */
package com.health.ddmfv.ui.acceptedinsurance;

import com.health.ddmfv.model.provider.InsuranceItem;

public interface AcceptedInsuranceListener
{
    void onInsuranceItemSelected(InsuranceItem item);
}
