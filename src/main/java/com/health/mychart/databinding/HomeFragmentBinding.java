/*
 * Abstract data binding that holds typed references to the home screen's views, one included
 * ActionButtonsBinding and four nullable variables. The constructor forwards its first three
 * arguments to ViewDataBinding and assigns the rest to the final view fields in order; it reads no
 * data and updates no views. mainNavigator and userContext are set through abstract setters that a
 * concrete binding must supply, and read through plain getters. homeViewModel and appContainer are
 * public fields with no setter here.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welmevel.mhealthfairview.model.UserContext;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.AppRoot;
import com.health.ddmfv.customview.errorbanner.ErrorBannerView;
import com.health.ddmfv.customview.weblink.SpecialtyTextView;
import com.health.portal.ui.home.AppointmentsViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View headerDivider;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final com.google.android.material.card.MaterialCardView summaryCard;
    @NonNull
    public final RelativeLayout bannerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout detailLayout;
    /**
     * Typed as MotionLayout rather than ConstraintLayout, so callers can drive its transitions
     * through this reference without a cast.
     */
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final ConstraintLayout clBedsideBanner;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ConstraintLayout alertLayout;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ConstraintLayout emptyStateLayout;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final ConstraintLayout sectionLayout;
    @NonNull
    public final ConstraintLayout visitLayout;
    @NonNull
    public final ConstraintLayout chipLayout;
    /**
     * The first of the two FrameLayout arguments; overlayContainer takes the second. The order of
     * frameLayout and frameLayout2 alone decides which view is which.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final ConstraintLayout promoLayout;
    @NonNull
    public final com.google.android.material.card.MaterialCardView promoCard;
    /**
     * The four banner fields share the ErrorBannerView type and take errorBannerView through
     * errorBannerView4 in that order. Swapping two of these arguments compiles and silently binds
     * the wrong banner.
     */
    @NonNull
    public final com.health.ddmfv.customview.errorbanner.ErrorBannerView errorBanner;
    @NonNull
    public final com.health.ddmfv.customview.errorbanner.ErrorBannerView warningBanner;
    @NonNull
    public final com.health.ddmfv.customview.errorbanner.ErrorBannerView infoBanner;
    @NonNull
    public final com.health.ddmfv.customview.errorbanner.ErrorBannerView offlineBanner;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final View overlayDivider;
    /**
     * startGuideline and endGuideline take guideline and guideline2 in that order. Guideline views
     * are not drawn; they only anchor constraints.
     */
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final AppCompatImageView logoImage;
    /**
     * The only ImageFilterView among the image fields; the others are AppCompatImageView or plain
     * ImageView.
     */
    @NonNull
    public final ImageFilterView avatarImage;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatImageView chevronImage;
    @NonNull
    public final AppCompatImageView arrowImage;
    /**
     * statusImage and badgeImage are plain ImageView, not AppCompatImageView, and take imageView
     * and imageView2 in that order.
     */
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final AppCompatImageView menuImage;
    @NonNull
    public final AppCompatImageView shareImage;
    /**
     * A nested binding for an included layout, not a view. It is stored from the
     * actionButtonsBinding argument like the views, and no logic in this class executes or
     * invalidates it.
     */
    @NonNull
    public final ActionButtonsBinding headerBinding;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final com.google.android.material.card.MaterialCardView doctorCard;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final NestedScrollView scrollContainer;
    /**
     * Six RecyclerView fields follow in argument order, recyclerView through recyclerView6. This
     * class sets no adapter or layout manager on them.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView gridView;
    @NonNull
    public final RecyclerView carouselView;
    @NonNull
    public final RecyclerView tabListView;
    @NonNull
    public final RecyclerView menuListView;
    @NonNull
    public final RecyclerView filterListView;
    @NonNull
    public final View bottomSpacer;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final View refreshDivider;
    /**
     * Stored as is; this class sets no refresh listener on it.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout primaryTabs;
    @NonNull
    public final TabLayout secondaryTabs;
    @NonNull
    public final View tabDivider;
    /**
     * The MaterialTextView fields map by argument position. titleText takes materialTextView, and
     * each following field takes the next numbered argument through footerText. linkText takes
     * materialTextView16, which comes after the two SpecialtyTextView arguments.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView dateText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView timeText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView nameText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView addressText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView phoneText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView statusText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView countText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView detailText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView messageText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView actionText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView buttonText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView captionText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView footerText;
    @NonNull
    public final SpecialtyTextView specialtyPrimary;
    @NonNull
    public final SpecialtyTextView specialtySecondary;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView linkText;
    @NonNull
    public final View bottomDivider;
    /**
     * Protected, so only this package and subclasses write it directly; other code goes through
     * setMainNavigator and getMainNavigator.
     */
    @Nullable
    protected UserContextViewModel mainNavigator;
    @Nullable
    protected UserContext userContext;
    /**
     * Public and without a setter in this class, so assigning it directly triggers no rebind from
     * here.
     */
    @Nullable
    public AppointmentsViewModel homeViewModel;
    /**
     * Public like homeViewModel; nothing in this class reads it.
     */
    @Nullable
    public AppRoot appContainer;

    /**
     * Takes the binding component, the root view and an int that go straight to ViewDataBinding,
     * then the views in the exact order they are assigned below. Many arguments share a type, such
     * as the fifteen ConstraintLayouts and sixteen MaterialTextViews, so a caller that shifts one
     * argument still compiles and binds views to the wrong fields.
     */
    public HomeFragmentBinding(Object object, View view, int n, View view2, View view3, MaterialCardView materialCardView, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MotionLayout motionLayout, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13, FrameLayout frameLayout, ConstraintLayout constraintLayout14, ConstraintLayout constraintLayout15, MaterialCardView materialCardView2, ErrorBannerView errorBannerView, ErrorBannerView errorBannerView2, ErrorBannerView errorBannerView3, ErrorBannerView errorBannerView4, FrameLayout frameLayout2, View view4, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, ImageFilterView imageFilterView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ImageView imageView, ImageView imageView2, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, ActionButtonsBinding actionButtonsBinding, LottieAnimationView lottieAnimationView, MaterialCardView materialCardView3, AppCompatImageView appCompatImageView8, NestedScrollView nestedScrollView, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, RecyclerView recyclerView5, RecyclerView recyclerView6, View view5, ShimmerFrameLayout shimmerFrameLayout, View view6, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, TabLayout tabLayout2, View view7, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, MaterialTextView materialTextView10, MaterialTextView materialTextView11, MaterialTextView materialTextView12, MaterialTextView materialTextView13, MaterialTextView materialTextView14, MaterialTextView materialTextView15, SpecialtyTextView specialtyTextView, SpecialtyTextView specialtyTextView2, MaterialTextView materialTextView16, View view8) {
        // The int goes unchanged to ViewDataBinding as its local field count; this class declares
        // no observable fields of its own.
        super(object, view, n);
        this.headerDivider = view2;
        this.footerDivider = view3;
        this.summaryCard = materialCardView;
        this.bannerLayout = relativeLayout;
        this.contentLayout = constraintLayout;
        this.detailLayout = constraintLayout2;
        this.motionLayout = motionLayout;
        this.clBedsideBanner = constraintLayout3;
        this.bodyLayout = constraintLayout4;
        this.footerLayout = constraintLayout5;
        this.cardLayout = constraintLayout6;
        this.alertLayout = constraintLayout7;
        this.actionLayout = constraintLayout8;
        this.emptyStateLayout = constraintLayout9;
        this.loadingLayout = constraintLayout10;
        this.sectionLayout = constraintLayout11;
        this.visitLayout = constraintLayout12;
        this.chipLayout = constraintLayout13;
        this.fragmentContainer = frameLayout;
        this.searchLayout = constraintLayout14;
        this.promoLayout = constraintLayout15;
        this.promoCard = materialCardView2;
        this.errorBanner = errorBannerView;
        this.warningBanner = errorBannerView2;
        this.infoBanner = errorBannerView3;
        this.offlineBanner = errorBannerView4;
        this.overlayContainer = frameLayout2;
        this.overlayDivider = view4;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.logoImage = appCompatImageView;
        this.avatarImage = imageFilterView;
        this.iconImage = appCompatImageView2;
        this.chevronImage = appCompatImageView3;
        this.arrowImage = appCompatImageView4;
        this.statusImage = imageView;
        this.badgeImage = imageView2;
        this.closeImage = appCompatImageView5;
        this.menuImage = appCompatImageView6;
        this.shareImage = appCompatImageView7;
        // The included layout's views are reached through headerBinding rather than through fields
        // of this class.
        this.headerBinding = actionButtonsBinding;
        this.animationView = lottieAnimationView;
        this.doctorCard = materialCardView3;
        this.searchIcon = appCompatImageView8;
        this.scrollContainer = nestedScrollView;
        this.listView = recyclerView;
        this.gridView = recyclerView2;
        this.carouselView = recyclerView3;
        this.tabListView = recyclerView4;
        this.menuListView = recyclerView5;
        this.filterListView = recyclerView6;
        this.bottomSpacer = view5;
        this.shimmerLayout = shimmerFrameLayout;
        this.refreshDivider = view6;
        this.swipeRefresh = swipeRefreshLayout;
        this.primaryTabs = tabLayout;
        this.secondaryTabs = tabLayout2;
        this.tabDivider = view7;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.dateText = materialTextView3;
        this.timeText = materialTextView4;
        this.nameText = materialTextView5;
        this.addressText = materialTextView6;
        this.phoneText = materialTextView7;
        this.statusText = materialTextView8;
        this.countText = materialTextView9;
        this.detailText = materialTextView10;
        this.messageText = materialTextView11;
        this.actionText = materialTextView12;
        this.buttonText = materialTextView13;
        this.captionText = materialTextView14;
        this.footerText = materialTextView15;
        this.specialtyPrimary = specialtyTextView;
        this.specialtySecondary = specialtyTextView2;
        this.linkText = materialTextView16;
        this.bottomDivider = view8;
    }

    /**
     * Abstract, so each concrete binding decides how the value is stored and which views it
     * refreshes; getMainNavigator reads the mainNavigator field directly.
     */
    public abstract void setMainNavigator(@Nullable UserContextViewModel mainNavigator);

    public abstract void setUserContext(@Nullable UserContext userContext);

    /**
     * Returns the field as is, so the result is null until something assigns mainNavigator.
     */
    public UserContextViewModel getMainNavigator() {
        return mainNavigator;
    }

    /**
     * A plain read of userContext, null until it is assigned.
     */
    public UserContext getUserContext() {
        return userContext;
    }
}
