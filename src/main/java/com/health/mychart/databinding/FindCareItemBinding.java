/*
 * Declares the views of one care option card as final fields and holds the data item and its
 * position for binding. A generated subclass supplies the views through the constructor and
 * implements setFindCare. getFindCare reads only the findCare field.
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
import com.health.ddmfv.model.findcare.FindCare;

/**
 * Base binding of card_care_option: one care option with its icon and title.
 */
public abstract class FindCareItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView cvVirtualUrgentVisit;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final View viewDividerVirtualUrgentCare;
    @Nullable
    protected FindCare findCare;
    /**
     * This class has no setter or getter for it, so only a subclass can fill it. It stays null
     * otherwise.
     */
    @Nullable
    protected Integer index;

    protected FindCareItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
            MaterialCardView cvVirtualUrgentVisit, AppCompatImageView icon, MaterialTextView titleText,
            MaterialTextView subtitleText, View viewDividerVirtualUrgentCare) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cvVirtualUrgentVisit = cvVirtualUrgentVisit;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewDividerVirtualUrgentCare = viewDividerVirtualUrgentCare;
    }

    /**
     * getFindCare returns only the findCare field. An implementation that does not store its
     * argument there leaves getFindCare returning null.
     */
    public abstract void setFindCare(@Nullable FindCare findCare);

    @Nullable
    public FindCare getFindCare() {
        return findCare;
    }
}
