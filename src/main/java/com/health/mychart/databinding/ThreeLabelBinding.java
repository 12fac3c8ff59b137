/*
 * Base binding holding three MaterialTextViews and a nullable Boolean flag. setFlag is abstract
 * and flag is protected, so only the subclass writes the field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of error_kyruus: an error title, a secondary line and a retry label.
 */
public abstract class ThreeLabelBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView btnRetry;
    @NonNull
    public final MaterialTextView tvErrorSecondary;
    @NonNull
    public final MaterialTextView tvErrorTitle;
    @Nullable
    protected Boolean flag;

    /**
     * All three views share one type, so reordering btnRetry, tvErrorSecondary and tvErrorTitle
     * compiles without error; the order must match the subclass's call.
     */
    protected ThreeLabelBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView btnRetry,
            MaterialTextView tvErrorSecondary, MaterialTextView tvErrorTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnRetry = btnRetry;
        this.tvErrorSecondary = tvErrorSecondary;
        this.tvErrorTitle = tvErrorTitle;
    }

    public abstract void setFlag(@Nullable Boolean flag);
}
