/*
 * Abstract binding for a layout with one MaterialTextView. The constructor stores that view, and
 * mText sits beside the abstract setText.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextBinding extends ViewDataBinding {

    /**
     * Writing this public field directly requests no rebind at this level.
     */
    public String mText;
    public final MaterialTextView textView;
    public TextBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    /**
     * Subclasses decide how the mText is applied.
     */
    public abstract void setText(java.lang.String mText);
}
