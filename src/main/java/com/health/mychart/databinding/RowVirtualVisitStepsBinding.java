/*
 * Base binding class for a row that keeps a divider, a root ConstraintLayout, an icon, a badge
 * view and a label, plus two public String fields, mTitle and mSubtitle. Both setters are
 * abstract, so storing and showing the strings is left to the subclass.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class RowVirtualVisitStepsBinding extends ViewDataBinding {
    public final View divider;

    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final View badge;

    @NonNull
    public final MaterialTextView label;

    /**
     * Title and subtitle are separate nullable variables, each set through its own setter.
     */
    public String mTitle;

    public String mSubtitle;

    /**
     * divider and badge are both plain View, so swapping them compiles without error; the argument
     * order must match the subclass's call.
     */
    public RowVirtualVisitStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             View divider, ConstraintLayout root, AppCompatImageView icon, View badge, MaterialTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.label = label;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

}
