/*
 * Abstract binding that keeps the root, the title and the divider of the log out row as final
 * fields. It declares no bound variables or setters, so a subclass only supplies these views
 * through the protected constructor.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of row_menu_logout: the log out row of the menu, under a divider.
 */
public abstract class RowMenuLogoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialTextView tvTitle;
    /**
     * Typed as a plain View, so any view kind can serve as the divider.
     */
    @NonNull
    public final View viewDivider;

    protected RowMenuLogoutBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, MaterialTextView tvTitle, View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }
}
