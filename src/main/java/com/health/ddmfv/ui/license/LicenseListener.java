/*
 * Callback interface with one method that receives the chosen License item.
 */
package com.health.ddmfv.ui.license;

import com.health.ddmfv.model.licenses.License;

public interface LicenseListener
{
    void onLicenseSelected(License item);
}
