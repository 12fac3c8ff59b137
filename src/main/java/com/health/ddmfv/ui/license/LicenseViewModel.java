/*
 * Holds one License in a plain field rather than LiveData, so nothing is notified when setLicense
 * changes it.
 */
package com.health.ddmfv.ui.license;

import com.health.app.base.ErrorViewModel;
import com.health.ddmfv.model.licenses.License;

public final class LicenseViewModel extends ErrorViewModel
{
    public License license;

    public LicenseViewModel()
    {

    }

    public License getLicense() { return license; }

    public void setLicense(License value) { this.license = value; }
}
