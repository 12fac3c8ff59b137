/*
 * Holds one error title view and a nullable selected flag that a subclass implements setSelected
 * for.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of no_internet_layout: one title, shown while the selected flag is true.
 */
public abstract class NoInternetLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView tvErrorTitle;
    /**
     * Starts null and has no getter here, so only a subclass reads it.
     */
    @Nullable
    protected Boolean selected;

    protected NoInternetLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialTextView tvErrorTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvErrorTitle = tvErrorTitle;
    }

    public abstract void setSelected(@Nullable Boolean selected);
}
