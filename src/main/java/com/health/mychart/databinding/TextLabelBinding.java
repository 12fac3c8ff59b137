/*
 * Holds a label's text view, an optional image view and a bindable String label. A subclass
 * implements setLabel to supply the binding logic.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextLabelBinding extends ViewDataBinding {

    /**
     * Unlike the text view, this one may be null, so callers must check it before use.
     */
    @Nullable
    public final AppCompatImageView image;
    @NonNull
    public final MaterialTextView text;
    @Bindable
    protected String label;

    public TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView image
        , MaterialTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }

    public abstract void setLabel(@Nullable String label);

    public String getLabel() {
        return label;
    }
}
