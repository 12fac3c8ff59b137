package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextValueBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final MaterialTextView labelText;

    protected String text;

    public TextValueBinding(Object componentReference, View root, int localFieldCount, ConstraintLayout rootLayout, MaterialTextView labelText) {
        super(componentReference, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    public abstract void setText(String text);

    /**
     * Returns text as last assigned, or null before any assignment. It reads the field, never the
     * label's displayed text.
     */
    public String getText() {
        return this.text;
    }
}
