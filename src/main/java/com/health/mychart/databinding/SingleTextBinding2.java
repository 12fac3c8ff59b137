package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * One text view bound from a single String through setText.
 */
public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final com.google.android.material.textview.MaterialTextView tvText;
    // variables
    public String mText;


    public SingleTextBinding2(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textview.MaterialTextView tvText) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = tvText;
    }

    public abstract void setText(String Text);

}
