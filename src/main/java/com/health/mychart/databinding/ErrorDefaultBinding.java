/*
 * Holds the single text view of a default error layout and a nullable Boolean flag that concrete
 * bindings apply through setFlag.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ErrorDefaultBinding extends ViewDataBinding {

    public final MaterialTextView textView;

    /**
     * Public and boxed, so it can be null.
     */
    public Boolean flag;

    public ErrorDefaultBinding(Object bindingComponent, View view, int id, MaterialTextView textView) {

        super(bindingComponent, view, id);

        this.textView = textView;
    }

    public abstract void setFlag(Boolean flag);

}
