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
public abstract class HomeFragmentBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView back1;
    @NonNull
    public final MaterialButton call2;
    @NonNull
    public final MaterialButton book3;
    @NonNull
    public final MaterialButton find4;
    @NonNull
    public final MaterialButton search5;
    @NonNull
    public final MaterialCardView card6;
    @NonNull
    public final ConstraintLayout headerLayout7;
    @NonNull
    public final ConstraintLayout bannerLayout8;
    @NonNull
    public final ConstraintLayout contentLayout9;
    @NonNull
    public final ConstraintLayout footerLayout10;
    @NonNull
    public final ConstraintLayout homeMenuLayout11;
    @NonNull
    public final FloatingActionButton fab12;
    @NonNull
    public final AppCompatImageView logo13;
    /**
     * These four fields are binding objects, not views. Their own variables are set through them,
     * not through this binding.
     */
    @NonNull
    public final ErrorDialogBinding sectionHeader14;
    @NonNull
    public final ErrorStateBinding2 sectionList15;
    @NonNull
    public final ToggleItemBinding sectionFooter16;
    @NonNull
    public final ToggleTextsBinding sectionTexts17;
    @NonNull
    public final ConstraintLayout sectionContainer18;
    @NonNull
    public final LottieAnimationView loadingAnimation19;
    @NonNull
    public final FragmentContainerView fragmentContainer20;
    @NonNull
    public final MotionLayout mainMotionLayout21;
    @NonNull
    public final MotionLayout secondaryMotionLayout22;
    @NonNull
    public final RecyclerView listView23;
    @NonNull
    public final RecyclerView gridView24;
    @NonNull
    public final MaterialTextView titleText25;
    @NonNull
    public final MaterialTextView subtitleText26;
    @NonNull
    public final MaterialTextView warningText27;
    @NonNull
    public final View divider28;
    @NonNull
    public final View spacerView29;
    /**
     * Settable through the abstract setMainViewModel below.
     */
    @Bindable
    public UserContextViewModel mainViewModel;
    /**
     * This class declares no abstract setter for it.
     */
    @Bindable
    public LocationListViewModel locationViewModel;

    /**
     * The 29 arguments are matched by position. Several share a type, such as the five
     * ConstraintLayouts, the two RecyclerViews and the three MaterialTextViews, so a swap compiles
     * but binds the wrong view.
     */
    public HomeFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView back1
        , MaterialButton call2
        , MaterialButton book3
        , MaterialButton find4
        , MaterialButton search5
        , MaterialCardView card6
        , ConstraintLayout headerLayout7
        , ConstraintLayout bannerLayout8
        , ConstraintLayout contentLayout9
        , ConstraintLayout footerLayout10
        , ConstraintLayout homeMenuLayout11
        , FloatingActionButton fab12
        , AppCompatImageView logo13
        , ErrorDialogBinding sectionHeader14
        , ErrorStateBinding2 sectionList15
        , ToggleItemBinding sectionFooter16
        , ToggleTextsBinding sectionTexts17
        , ConstraintLayout sectionContainer18
        , LottieAnimationView loadingAnimation19
        , FragmentContainerView fragmentContainer20
        , MotionLayout mainMotionLayout21
        , MotionLayout secondaryMotionLayout22
        , RecyclerView listView23
        , RecyclerView gridView24
        , MaterialTextView titleText25
        , MaterialTextView subtitleText26
        , MaterialTextView warningText27
        , View divider28
        , View spacerView29
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back1 = back1;
        this.call2 = call2;
        this.book3 = book3;
        this.find4 = find4;
        this.search5 = search5;
        this.card6 = card6;
        this.headerLayout7 = headerLayout7;
        this.bannerLayout8 = bannerLayout8;
        this.contentLayout9 = contentLayout9;
        this.footerLayout10 = footerLayout10;
        this.homeMenuLayout11 = homeMenuLayout11;
        this.fab12 = fab12;
        this.logo13 = logo13;
        this.sectionHeader14 = sectionHeader14;
        this.sectionList15 = sectionList15;
        this.sectionFooter16 = sectionFooter16;
        this.sectionTexts17 = sectionTexts17;
        this.sectionContainer18 = sectionContainer18;
        this.loadingAnimation19 = loadingAnimation19;
        this.fragmentContainer20 = fragmentContainer20;
        this.mainMotionLayout21 = mainMotionLayout21;
        this.secondaryMotionLayout22 = secondaryMotionLayout22;
        this.listView23 = listView23;
        this.gridView24 = gridView24;
        this.titleText25 = titleText25;
        this.subtitleText26 = subtitleText26;
        this.warningText27 = warningText27;
        this.divider28 = divider28;
        this.spacerView29 = spacerView29;
    }

    /**
     * Accepts null, per the annotation.
     */
    public abstract void setMainViewModel(@Nullable UserContextViewModel mainViewModel);
}
