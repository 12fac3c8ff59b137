/*
 * Holds one MaterialTextView and a bindable text string. setText is abstract, so a subclass
 * decides how new text reaches the view. getText returns the field as last assigned, which is null
 * before any assignment.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView textView;

    @Bindable
    protected String text;

    public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(@Nullable String text);

    public String getText() {
        return text;
    }
}
