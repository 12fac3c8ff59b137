package com.welmevel.mhealthfairview.covidwidget;

/**
 * The kind of view a widget hands back, so the host can style it.
 */
public enum MHFWidgetType {
    BUTTON,
    TEXTVIEW,
    IMAGEVIEW,
    VIEW
}
