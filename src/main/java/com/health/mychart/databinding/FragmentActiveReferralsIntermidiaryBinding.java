/*
 * Holds the views of an active-referrals screen together with an ActiveReferralsViewModel
 * variable. The views are a header, scrolling content, a RecyclerView list, an empty-state image
 * and text, an action button and a divider, and a concrete subclass supplies all of them through
 * the constructor.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.activereferrals.ActiveReferralsViewModel;

public abstract class FragmentActiveReferralsIntermidiaryBinding extends ViewDataBinding {

    public final AppCompatImageView backArrow;

    public final MaterialButton actionButton;

    public final ConstraintLayout contentContainer;

    public final ConstraintLayout headerContainer;

    public final AppCompatImageView emptyStateImage;

    public final NestedScrollView scrollView;

    public final RecyclerView referralList;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView countText;

    public final MaterialTextView emptyStateText;

    public final View divider;

    /**
     * This class declares no setter for this plain field, so assigning it neither sets a dirty bit
     * nor requests a rebind.
     */
    public ActiveReferralsViewModel viewModel;

    /**
     * The two image views and the four text views are assigned by position. The first image
     * becomes backArrow and the second emptyStateImage, and the texts go to title, subtitle, count
     * and emptyState in that order, so reordering the arguments swaps views without any error.
     */
    public FragmentActiveReferralsIntermidiaryBinding(Object o, View view, int i,
            AppCompatImageView appCompatImageView, MaterialButton materialButton,
            ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
            AppCompatImageView appCompatImageView2, NestedScrollView nestedScrollView,
            RecyclerView recyclerView, MaterialTextView materialTextView,
            MaterialTextView materialTextView2, MaterialTextView materialTextView3,
            MaterialTextView materialTextView4, View view2) {
        super(o, view, i);
        this.backArrow = appCompatImageView;
        this.actionButton = materialButton;
        this.contentContainer = constraintLayout;
        this.headerContainer = constraintLayout2;
        this.emptyStateImage = appCompatImageView2;
        this.scrollView = nestedScrollView;
        this.referralList = recyclerView;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.countText = materialTextView3;
        this.emptyStateText = materialTextView4;
        this.divider = view2;
    }
}
