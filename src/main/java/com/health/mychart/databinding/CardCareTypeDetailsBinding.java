/*
 * Declares the views of a care category card and the two values it displays: a nullable show flag
 * and the category's details. Concrete bindings take the views through the constructor and fill
 * the two fields in their setters. The class has no logic of its own; everything that reacts to
 * the flag or the details lives in a subclass.
 */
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
 * mShowFlag and mCategoryDetails are changed only through the abstract setters.
 */
public abstract class CardCareTypeDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final ConstraintLayout optionsLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final AppCompatImageView thumbnailView;
    @NonNull
    public final AppCompatImageView toggleIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView preferredBadge;
    /**
     * expandIndicator is a RecyclerView, so it is typed as a list view even though its name
     * suggests an indicator.
     */
    @NonNull
    public final RecyclerView expandIndicator;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView bodyText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView learnMoreText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView optionsText;
    /**
     * This is the last constructor argument, view2, not the root view; the root goes to the
     * superclass and is not stored here.
     */
    @NonNull
    public final View view;
    /**
     * Boxed Boolean, so a subclass must handle null as well as true and false.
     */
    @Nullable
    public Boolean mShowFlag;
    @Nullable
    public CareCategoryDetails mCategoryDetails;

    /**
     * Views must be passed in this exact order. Several arguments share a type (three
     * ConstraintLayouts, six MaterialTextViews, two AppCompatImageViews), so swapping two of them
     * still compiles but binds the wrong view. n is the local field count passed on unchanged.
     */
    public CardCareTypeDetailsBinding(Object object, View view, int n, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, MaterialTextView materialTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView2, RecyclerView recyclerView, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, View view2) {
        super(object, view, n);
        this.headerLayout = constraintLayout;
        this.detailLayout = constraintLayout2;
        this.optionsLayout = constraintLayout3;
        this.titleText = materialTextView;
        this.thumbnailView = appCompatImageView;
        this.toggleIcon = appCompatImageView2;
        this.preferredBadge = materialTextView2;
        this.expandIndicator = recyclerView;
        this.bodyText = materialTextView3;
        this.subtitleText = materialTextView4;
        this.learnMoreText = materialTextView5;
        this.optionsText = materialTextView6;
        this.view = view2;
    }

    /**
     * Only the abstract signature is fixed here; what a null flag does is left to the subclass.
     */
    public abstract void setShowFlag(@Nullable Boolean mShowFlag);

    /**
     * A null mCategoryDetails must be accepted, because the parameter is nullable.
     */
    public abstract void setCategoryDetails(@Nullable CareCategoryDetails mCategoryDetails);
}
