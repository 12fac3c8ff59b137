/*
 * Holds the views of one quick-link card (its icon container, icon, card and label) and the
 * QuickMenu item they show. A subclass stores the views through the constructor and implements
 * setQuickMenu, while getQuickMenu returns the stored field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.common.QuickMenu;

/**
 * Base binding of row_quick_link: one quick link card with its icon and label.
 */
public abstract class QuickMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clClQuickLinkIcon;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialCardView mcQuickLinkCard;
    @NonNull
    public final MaterialTextView labelText;
    /**
     * Starts null, so getQuickMenu returns null until a value is assigned.
     */
    @Nullable
    protected QuickMenu quickMenu;

    /**
     * The four views have distinct types, so a misordered argument fails to compile instead of
     * binding the wrong view.
     */
    protected QuickMenuItemBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clClQuickLinkIcon, AppCompatImageView icon, MaterialCardView mcQuickLinkCard,
            MaterialTextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.clClQuickLinkIcon = clClQuickLinkIcon;
        this.icon = icon;
        this.mcQuickLinkCard = mcQuickLinkCard;
        this.labelText = labelText;
    }

    public abstract void setQuickMenu(@Nullable QuickMenu quickMenu);

    @Nullable
    public QuickMenu getQuickMenu() {
        return quickMenu;
    }
}
