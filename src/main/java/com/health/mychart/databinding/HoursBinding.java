/*
 * Abstract data-binding base that keeps two image views, two text views and the Hours model being
 * shown. The constructor only stores the four views after the superclass setup; subclasses
 * implement setHours, and getHours returns the field as last assigned.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.location.Hours;

public abstract class HoursBinding extends ViewDataBinding {

    public final AppCompatImageView iconStart;

    public final AppCompatImageView iconEnd;

    public final MaterialTextView openText;

    public final MaterialTextView closeText;

    /**
     * Null until something assigns it, so getHours may return null.
     */
    protected Hours hours;

    public HoursBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconStart, AppCompatImageView iconEnd, MaterialTextView openText, MaterialTextView closeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.openText = openText;
        this.closeText = closeText;
    }

    public abstract void setHours(Hours hours);

    public Hours getHours() {
        return hours;
    }
}
