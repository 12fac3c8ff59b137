/*
 * Gives typed access to a container and four text views, plus a bindable visible flag. A subclass
 * defines what the flag does by implementing setVisible.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ToggleTextsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialTextView toggleTitleText2;
    @NonNull
    public final MaterialTextView toggleTitleText3;
    @NonNull
    public final MaterialTextView toggleTitleText4;
    @NonNull
    public final MaterialTextView toggleTitleText5;
    /**
     * A boxed Boolean, so it can be null as well as true or false. It is public and has no getter
     * in this class, so callers read the field itself.
     */
    @Bindable
    public Boolean visible;

    public ToggleTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , MaterialTextView toggleTitleText2
        , MaterialTextView toggleTitleText3
        , MaterialTextView toggleTitleText4
        , MaterialTextView toggleTitleText5
    ) {
        // The four text views all have the same type, so argument order alone decides which field
        // gets which view.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toggleTitleText2 = toggleTitleText2;
        this.toggleTitleText3 = toggleTitleText3;
        this.toggleTitleText4 = toggleTitleText4;
        this.toggleTitleText5 = toggleTitleText5;
    }

    public abstract void setVisible(@Nullable Boolean visible);
}
