/*
 * Callbacks that show or hide a card and hand over a header text view.
 */
package com.welmevel.mhealthfairview.covidwidget;

import androidx.appcompat.widget.AppCompatTextView;

public interface CovidWidgetCallbacks {
    void hideCard();

    void setHeaderText(AppCompatTextView tv);

    void showCard();
}
