/*
 * Abstract binding for one find-care card. The constructor stores the card, icon, title, subtitle
 * and divider views passed in by a subclass, setFindCare is left to that subclass, and getFindCare
 * only reads the protected field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.findcare.FindCare;

/**
 * Base binding of row_find_care_intermediate: one find-care card of the intermediate screen.
 */
public abstract class RowFindCareIntermediateBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardFindCareIntermediate;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final View viewDivider;
    /**
     * Null until assigned, so getFindCare can return null.
     */
    @Nullable
    protected FindCare findCare;

    /**
     * titleText and subtitleText share a type, so swapped arguments still compile but attach each
     * field to the other view.
     */
    protected RowFindCareIntermediateBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialCardView cardFindCareIntermediate, AppCompatImageView icon, MaterialTextView titleText,
            MaterialTextView subtitleText, View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.cardFindCareIntermediate = cardFindCareIntermediate;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewDivider = viewDivider;
    }

    public abstract void setFindCare(@Nullable FindCare findCare);

    @Nullable
    public FindCare getFindCare() {
        return findCare;
    }
}
