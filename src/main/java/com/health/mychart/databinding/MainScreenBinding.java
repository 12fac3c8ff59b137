/*
 * Holds final references to the main screen's views, among them two MotionLayouts, a list and a
 * grid RecyclerView, a fragment container and a progress animation, alongside child bindings for
 * the included layouts. The constructor stores each argument unchanged after the ViewDataBinding
 * base is set up. Both handlers are plain mutable fields. setMainHandler is abstract, so the
 * subclass decides how a new handler reaches the views.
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
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providerlist.ProviderListViewModel;

/**
 * View references for the main screen, four included-layout bindings and two handlers. Only
 * mMainHandler has a setter declared here.
 */
public abstract class MainScreenBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * btnBackToTop, secondaryButton, tertiaryButton and quaternaryButton are all MaterialButton
     * and are passed in that order.
     */
    @NonNull
    public final MaterialButton btnBackToTop;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton tertiaryButton;

    @NonNull
    public final MaterialButton quaternaryButton;

    @NonNull
    public final MaterialCardView infoCard;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Child binding of an included layout; that layout's views are reached through it rather than
     * through fields here.
     */
    @NonNull
    public final ErrorDialogBinding includedOne;

    /**
     * Bindable, non-final and null until set. setMainHandler is the abstract hook for it.
     */
    @Bindable
    public UserContextViewModel mMainHandler;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout actionsLayout;

    @NonNull
    public final View topDivider;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * listView and gridView are both RecyclerView, and the constructor takes listView first.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * motionLayout and motionLayoutSecondary share the type MotionLayout, and motionLayout is
     * passed first.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final LottieAnimationView progressAnimation;

    @NonNull
    public final RecyclerView gridView;

    @NonNull
    public final LayoutApiErrorViewBinding includedTwo;

    /**
     * Declared between includedTwo and includedThree, but it is not a constructor argument and
     * stays null until assigned.
     */
    @Bindable
    public ProviderListViewModel mProviderListHandler;

    @NonNull
    public final ToggleItemBinding includedThree;

    @NonNull
    public final ToggleTextsBinding includedFour;

    @NonNull
    public final ConstraintLayout llOptionContainer;

    @NonNull
    public final MotionLayout motionLayoutSecondary;

    /**
     * tvClose, subtitleText, tvHeading2 and priceText are passed in that order.
     */
    @NonNull
    public final MaterialTextView tvClose;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView tvHeading2;

    @NonNull
    public final MaterialTextView priceText;

    /**
     * topDivider and bottomDivider are the last two arguments, with topDivider first.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Passed between progressAnimation and motionLayout.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Parameter order differs from field order. The included bindings sit between avatarImage and
     * llOptionContainer, and same-typed arguments such as the four buttons or the four texts still
     * compile if swapped.
     */
    public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBack, MaterialButton btnBackToTop, MaterialButton secondaryButton, MaterialButton tertiaryButton, MaterialButton quaternaryButton, MaterialCardView infoCard, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout, ConstraintLayout detailsLayout, ConstraintLayout actionsLayout, FloatingActionButton fab, AppCompatImageView avatarImage, ErrorDialogBinding includedOne, LayoutApiErrorViewBinding includedTwo, ToggleItemBinding includedThree, ToggleTextsBinding includedFour, ConstraintLayout llOptionContainer, LottieAnimationView progressAnimation, FragmentContainerView fragmentContainer, MotionLayout motionLayout, MotionLayout motionLayoutSecondary, RecyclerView listView, RecyclerView gridView, MaterialTextView tvClose, MaterialTextView subtitleText, MaterialTextView tvHeading2, MaterialTextView priceText, View topDivider, View bottomDivider) {
        // Base setup runs first, then each of the thirty view and binding arguments is stored
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnBackToTop = btnBackToTop;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.infoCard = infoCard;
        this.headerLayout = headerLayout;
        // The constructor passes bodyLayout, footerLayout and detailsLayout in that order, which
        // differs from their declaration order above.
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.detailsLayout = detailsLayout;
        this.actionsLayout = actionsLayout;
        this.fab = fab;
        this.avatarImage = avatarImage;
        this.includedOne = includedOne;
        this.includedTwo = includedTwo;
        this.includedThree = includedThree;
        this.includedFour = includedFour;
        this.llOptionContainer = llOptionContainer;
        this.progressAnimation = progressAnimation;
        this.fragmentContainer = fragmentContainer;
        this.motionLayout = motionLayout;
        this.motionLayoutSecondary = motionLayoutSecondary;
        this.listView = listView;
        this.gridView = gridView;
        this.tvClose = tvClose;
        this.subtitleText = subtitleText;
        this.tvHeading2 = tvHeading2;
        this.priceText = priceText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Abstract, so how a new handler is stored, and whether storing it triggers a rebind, is left
     * to the subclass.
     */
    public abstract void setMainHandler(@Nullable UserContextViewModel mMainHandler);
}
