/*
 * Callback interface that passes the chosen ManageMyCare item together with a request code.
 */
package com.health.portal.ui.home;

import com.health.ddmfv.model.care.ManageMyCare;

public interface HomeManageCareListener
{
    void onManageMyCareSelected(ManageMyCare item, int requestCode);
}
