package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.care.CareCategoryDetails;

/**
 * Base class for a care category layout. The view fields are final and fixed at construction.
 * showFlag and categoryDetails are changed only through the abstract setters.
 */
public abstract class CardCareTypeDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatImageView chevronImage;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView countText;
    @NonNull
    public final RecyclerView categoryList;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView descriptionText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView linkText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView actionText;
    @NonNull
    public final View divider;
    @Nullable
    public Boolean showFlag;
    @Nullable
    public CareCategoryDetails categoryDetails;

    /**
     * Arguments map to fields purely by position. Several neighbours share a type (three
     * ConstraintLayouts, two image views, several text views), so a swap compiles but binds the
     * wrong view.
     */
    public CardCareTypeDetailsBinding(Object object, View view, int n, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, MaterialTextView materialTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView2, RecyclerView recyclerView, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, View view2) {
        super(object, view, n);
        this.headerLayout = constraintLayout;
        this.detailLayout = constraintLayout2;
        this.footerLayout = constraintLayout3;
        this.titleText = materialTextView;
        this.iconImage = appCompatImageView;
        this.chevronImage = appCompatImageView2;
        this.countText = materialTextView2;
        this.categoryList = recyclerView;
        this.subtitleText = materialTextView3;
        this.descriptionText = materialTextView4;
        this.linkText = materialTextView5;
        this.actionText = materialTextView6;
        this.divider = view2;
    }

    /**
     * A null flag must be accepted, because the parameter is nullable.
     */
    public abstract void setShowFlag(@Nullable Boolean showFlag);

    /**
     * A null categoryDetails must be accepted, because the parameter is nullable.
     */
    public abstract void setCategoryDetails(@Nullable CareCategoryDetails categoryDetails);
}
