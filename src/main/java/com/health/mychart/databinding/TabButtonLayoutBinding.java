/*
 * Base binding of one MaterialTextView, tvText. TabButtonLayoutBindingImpl implements setText,
 * keeping the value in mText and writing it to tvText on the next binding pass.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * One text view bound from a single String through setText.
 */
public abstract class TabButtonLayoutBinding extends ViewDataBinding {

    public final com.google.android.material.textview.MaterialTextView tvText;
    // variables
    public String mText;


    public TabButtonLayoutBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textview.MaterialTextView tvText) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = tvText;
    }

    public abstract void setText(String Text);

}
