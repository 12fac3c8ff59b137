/*
 * Supplies a widget's title, description and action label, adds it to a ViewGroup together with
 * CovidWidgetCallbacks, and reports an MHFWidgetType for a View.
 */
package com.welmevel.mhealthfairview.covidwidget;

import android.view.View;
import android.view.ViewGroup;

public interface CovidWidgetFactory {
    void addToContainer(ViewGroup viewGroup, CovidWidgetCallbacks covidWidgetCallbacks);

    String getActionLabel();

    String getDescription();

    String getTitle();

    MHFWidgetType getWidgetType(View view);
}
