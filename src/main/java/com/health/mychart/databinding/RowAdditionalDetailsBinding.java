/*
 * Abstract data binding for a row whose root ConstraintLayout holds a SpecialtyTextView. The
 * constructor stores both views, and each subclass implements setText to carry the text onto the
 * view.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.SpecialtyTextView;

/**
 * View holder for a single SpecialtyTextView inside a root ConstraintLayout.
 */
public abstract class RowAdditionalDetailsBinding extends ViewDataBinding {

    /**
     * Null until something assigns it; getText returns the field as it is.
     */
    protected String text;
    public final ConstraintLayout rootLayout;
    public final SpecialtyTextView specialtyText;
    public RowAdditionalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, SpecialtyTextView specialtyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.specialtyText = specialtyText;
    }
    /**
     * Subclasses decide how the text reaches specialtyText.
     */
    public abstract void setText(java.lang.String text);

    public String getText() {
        return text;
    }
}
