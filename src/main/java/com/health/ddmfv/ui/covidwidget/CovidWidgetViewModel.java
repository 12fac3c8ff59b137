/*
 * A view model that adds no state or behavior to ErrorViewModel.
 */
package com.health.ddmfv.ui.covidwidget;

import com.health.app.base.ErrorViewModel;

public final class CovidWidgetViewModel extends ErrorViewModel
{

    public CovidWidgetViewModel()
    {

    }
}
