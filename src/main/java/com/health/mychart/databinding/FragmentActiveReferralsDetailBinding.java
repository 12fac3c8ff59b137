/*
 * Declares the views of the active referrals detail screen and the view model they are bound from.
 * The subclass maps the layout's views into the constructor and stores the view model in mHandler
 * when the referral is set. From it, the subclass drives the link button, the detail list and the
 * visibility of labOrImagingView and onlineActionView. No LiveData is observed, so the views
 * change only when mHandler is replaced or all bindings are invalidated.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.health.ddmfv.ui.activereferrals.ActiveReferralsDetailViewModel;

/**
 * Base class for the active referrals screen. Unlike the other variables, mHandler has no abstract
 * setter here, so it is only a field.
 */
public abstract class FragmentActiveReferralsDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backArrow;
    @NonNull
    public final MaterialButton linkButton;
    @NonNull
    public final MaterialButton labOrImagingView;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final ConstraintLayout scrollContainer;
    @NonNull
    public final ConstraintLayout emptyStateContainer;
    @NonNull
    public final TextView emptyStateText;
    @NonNull
    public final View divider;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final RecyclerView detailList;
    @NonNull
    public final View onlineActionView;
    @NonNull
    public final View bottomSpacer;
    /**
     * The subclass reads this on each binding pass. Writing it directly skips the dirty flag and
     * the rebind request that setReferral adds, so the views keep their old state until some other
     * change triggers a pass.
     */
    @Nullable
    public ActiveReferralsDetailViewModel mHandler;

    /**
     * Arguments are positional. The four ConstraintLayouts and the three plain Views sit side by
     * side, so swapping two of the same type compiles but wires the wrong view.
     */
    public FragmentActiveReferralsDetailBinding(Object object, View view, int n, AppCompatImageView appCompatImageView, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, TextView textView, View view2, NestedScrollView nestedScrollView, RecyclerView recyclerView, View view3, View view4) {
        // The subclass passes 0 for n, which matches its onFieldChange always returning false.
        super(object, view, n);
        this.backArrow = appCompatImageView;
        this.linkButton = materialButton;
        this.labOrImagingView = materialButton2;
        this.headerContainer = constraintLayout;
        this.contentContainer = constraintLayout2;
        this.scrollContainer = constraintLayout3;
        this.emptyStateContainer = constraintLayout4;
        this.emptyStateText = textView;
        this.divider = view2;
        this.nestedScroll = nestedScrollView;
        this.detailList = recyclerView;
        this.onlineActionView = view3;
        this.bottomSpacer = view4;
    }
}
