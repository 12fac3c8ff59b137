/*
 * Declares an abstract data-binding base class. It holds final references to the views of one
 * layout and two bindable view model fields. A concrete subclass finds the views and passes them
 * by position into the constructor. The constructor forwards the binding component, root and
 * observer count to ViewDataBinding, then stores each reference. Only the UserContextViewModel
 * field gets an abstract setter, which the subclass must implement.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.locationlist.LocationListViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

/**
 * Base for the home screen layout. It holds 29 references, four of which are included layouts
 * exposed as their own binding objects.
 */
public abstract class FragmentLocationResultListBinding extends ViewDataBinding {

    /**
     * Each view field is public and final. It is assigned exactly once in the constructor, so a
     * binding instance keeps the same views for its whole life.
     */
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final MaterialButton btnBackToTop;
    @NonNull
    public final MaterialButton bookButton;
    @NonNull
    public final MaterialButton findButton;
    @NonNull
    public final MaterialButton searchButton;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ConstraintLayout headerLayout7;
    @NonNull
    public final ConstraintLayout cl60;
    @NonNull
    public final ConstraintLayout clError;
    @NonNull
    public final ConstraintLayout clNoResults;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final AppCompatImageView logo13;
    /**
     * These four fields are binding objects, not views. Their own variables are set through them,
     * not through this binding.
     */
    @NonNull
    public final ErrorDialogBinding incError;
    /**
     * The four included bindings have four distinct types, so swapping any two of them in the
     * constructor call fails to compile, unlike the same-typed views.
     */
    @NonNull
    public final LayoutApiErrorViewBinding incErrorInner;
    @NonNull
    public final ToggleItemBinding incNoResults;
    @NonNull
    public final ToggleTextsBinding incNoResultsInner;
    @NonNull
    public final ConstraintLayout llOptionContainer;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final FragmentContainerView fragmentContainer20;
    @NonNull
    public final MotionLayout mainMotionLayout21;
    @NonNull
    public final MotionLayout secondaryMotionLayout22;
    @NonNull
    public final RecyclerView rvSquareResults;
    @NonNull
    public final RecyclerView rvSearchResults;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final MaterialTextView tvSearchText;
    @NonNull
    public final MaterialTextView tvHeading2;
    /**
     * vwHorizontalBar and spacerView29 are declared as plain View, so only View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View vwHorizontalBar;
    @NonNull
    public final View spacerView29;
    /**
     * Settable through the abstract setMainViewModel below.
     */
    @Bindable
    public UserContextViewModel mMainViewModel;
    /**
     * This class declares no abstract setter for it.
     */
    @Bindable
    public LocationListViewModel mLocationListViewModel;

    /**
     * The 29 arguments are matched by position. Several share a type, such as the five
     * ConstraintLayouts, the two RecyclerViews and the three MaterialTextViews, so a swap compiles
     * but binds the wrong view.
     */
    public FragmentLocationResultListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnBack
        , MaterialButton btnBackToTop
        , MaterialButton bookButton
        , MaterialButton findButton
        , MaterialButton searchButton
        , MaterialCardView card
        , ConstraintLayout headerLayout7
        , ConstraintLayout cl60
        , ConstraintLayout clError
        , ConstraintLayout clNoResults
        , ConstraintLayout content
        , FloatingActionButton fab
        , AppCompatImageView logo13
        , ErrorDialogBinding incError
        , LayoutApiErrorViewBinding incErrorInner
        , ToggleItemBinding incNoResults
        , ToggleTextsBinding incNoResultsInner
        , ConstraintLayout llOptionContainer
        , LottieAnimationView loadingAnimation
        , FragmentContainerView fragmentContainer20
        , MotionLayout mainMotionLayout21
        , MotionLayout secondaryMotionLayout22
        , RecyclerView rvSquareResults
        , RecyclerView rvSearchResults
        , MaterialTextView subtitle
        , MaterialTextView tvSearchText
        , MaterialTextView tvHeading2
        , View vwHorizontalBar
        , View spacerView29
    ) {
        // This call must come first, as Java requires. ViewDataBinding sizes its array of
        // per-binding observer slots from _localFieldCount, so every slot index a subclass
        // registers must be below this count.
        super(_bindingComponent, _root, _localFieldCount);
        // The arguments are stored exactly as given. The @NonNull annotations are not checked at
        // runtime, so callers must pass a real view for each parameter.
        this.btnBack = btnBack;
        this.btnBackToTop = btnBackToTop;
        this.bookButton = bookButton;
        this.findButton = findButton;
        this.searchButton = searchButton;
        this.card = card;
        this.headerLayout7 = headerLayout7;
        this.cl60 = cl60;
        this.clError = clError;
        this.clNoResults = clNoResults;
        this.content = content;
        this.fab = fab;
        this.logo13 = logo13;
        this.incError = incError;
        this.incErrorInner = incErrorInner;
        this.incNoResults = incNoResults;
        this.incNoResultsInner = incNoResultsInner;
        this.llOptionContainer = llOptionContainer;
        this.loadingAnimation = loadingAnimation;
        this.fragmentContainer20 = fragmentContainer20;
        this.mainMotionLayout21 = mainMotionLayout21;
        this.secondaryMotionLayout22 = secondaryMotionLayout22;
        this.rvSquareResults = rvSquareResults;
        this.rvSearchResults = rvSearchResults;
        this.subtitle = subtitle;
        this.tvSearchText = tvSearchText;
        this.tvHeading2 = tvHeading2;
        this.vwHorizontalBar = vwHorizontalBar;
        // This is the last assignment. All fields are set before any subclass constructor body
        // runs, so subclass code can use every field right away.
        this.spacerView29 = spacerView29;
    }

    /**
     * Accepts null, per the annotation.
     */
    public abstract void setMainViewModel(@Nullable UserContextViewModel mMainViewModel);
}
