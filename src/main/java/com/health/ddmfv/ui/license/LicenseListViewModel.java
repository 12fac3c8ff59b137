/*
 * Holds a raw license list that starts null; setLicenses ignores null, so it can replace the list
 * but cannot clear it.
 */
package com.health.ddmfv.ui.license;

import java.util.List;

import com.health.app.base.ErrorViewModel;

public final class LicenseListViewModel extends ErrorViewModel
{
    public List licenses;

    public LicenseListViewModel()
    {

    }

    public List getLicenses() { return licenses; }

    public void setLicenses(List value)
    {
        if (value != null) this.licenses = value;
    }
}
