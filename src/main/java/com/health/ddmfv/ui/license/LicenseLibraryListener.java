/*
 * Callback interface with one method that receives the chosen Library item.
 */
package com.health.ddmfv.ui.license;

import com.health.ddmfv.model.licenses.Library;

public interface LicenseLibraryListener
{
    void onLibrarySelected(Library item);
}
