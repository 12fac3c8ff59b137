package com.health.mychart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.app.ui.providerdetails.ProviderDetailsViewModel3;

/**
 * Holds the views of the provider details screen: a map, a motion layout, a loading animation, and
 * three parallel groups of name, degree, description, address and benefit views.
 */
public abstract class ProviderDetailsBinding3 extends ViewDataBinding {
	@NonNull
	public final BulletListView benefitList;

	/**
	 * This is a BulletListView even though its name has the cl prefix used elsewhere for
	 * ConstraintLayouts.
	 */
	@NonNull
	public final BulletListView clPrepareList;

	@NonNull
	public final View divider;

	@NonNull
	public final AppCompatImageView ivProfile;

	@NonNull
	public final ConstraintLayout clAddress;

	@NonNull
	public final MaterialTextView tvAddress;

	@NonNull
	public final ConstraintLayout clAddress2;

	@NonNull
	public final ConstraintLayout clAddress3;

	@NonNull
	public final ConstraintLayout clBenefit;

	@NonNull
	public final ConstraintLayout clBenefit2;

	@NonNull
	public final ConstraintLayout clBenefit3;

	@NonNull
	public final ConstraintLayout clFooter;

	/**
	 * clReviews is a LinearLayout, not a ConstraintLayout, so any cast or layout-param code must
	 * use LinearLayout types.
	 */
	@NonNull
	public final LinearLayout clReviews;

	@NonNull
	public final ConstraintLayout clInfo;

	@NonNull
	public final ConstraintLayout clInfo2;

	@NonNull
	public final ConstraintLayout clInfo3;

	@NonNull
	public final ConstraintLayout clMain;

	@NonNull
	public final View separator;

	@NonNull
	public final AppCompatImageView ivAddress;

	@NonNull
	public final AppCompatImageView ivBenefit;

	@NonNull
	public final AppCompatImageView ivInfo;

	@NonNull
	public final AppCompatImageView ivReviews;

	/**
	 * This is a nested binding for an included layout, not a View. Its views are reached through
	 * this object.
	 */
	@NonNull
	public final ProviderDetailsSectionBinding includedSection;

	@NonNull
	public final LinearLayout llInfo2;

	/**
	 * Underscored names such as ll_actions, ll_actions2, ll_exams and ll_tags are public fields,
	 * and callers refer to them by these exact names.
	 */
	@NonNull
	public final LinearLayout ll_actions;

	@NonNull
	public final ConstraintLayout clPreview;

	@NonNull
	public final LinearLayout ll_actions2;

	@NonNull
	public final LinearLayout ll_exams;

	@NonNull
	public final LinearLayout ll_tags;

	/**
	 * This holds only a reference to the animation view. Starting and stopping the animation is up
	 * to the caller.
	 */
	@NonNull
	public final LottieAnimationView lottieLoadingAnimation;

	/**
	 * MapView expects its host to forward lifecycle calls to it. This class only stores the
	 * reference and forwards nothing.
	 */
	@NonNull
	public final MapView mapView;

	/**
	 * ml is the MotionLayout whose transitions involve child views from this layout.
	 */
	@NonNull
	public final MotionLayout ml;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final View separator2;

	@NonNull
	public final MaterialTextView tvAddress2;

	@NonNull
	public final MaterialTextView tvAddress3;

	@NonNull
	public final MaterialTextView tvAddressLabel;

	@NonNull
	public final MaterialTextView tvBenefit;

	@NonNull
	public final MaterialTextView tvBenefit2;

	@NonNull
	public final MaterialTextView tvBenefit3;

	@NonNull
	public final MaterialTextView tvConnectLabel1;

	@NonNull
	public final MaterialTextView tvConnectLabel2;

	@NonNull
	public final MaterialTextView tvConnectLabel3;

	@NonNull
	public final MaterialTextView tvConnectValue1;

	@NonNull
	public final MaterialTextView tvConnectValue2;

	@NonNull
	public final MaterialTextView tvConnectValue3;

	@NonNull
	public final MaterialTextView tvDegree;

	@NonNull
	public final MaterialTextView tvDegree2;

	@NonNull
	public final MaterialTextView tvDegree3;

	/**
	 * llDetails is declared among the degree fields, and it is passed in that same position in the
	 * constructor.
	 */
	@NonNull
	public final LinearLayout llDetails;

	@NonNull
	public final MaterialTextView tvDegreeLabel;

	@NonNull
	public final MaterialTextView tvDescription1;

	@NonNull
	public final MaterialTextView tvDescription2;

	@NonNull
	public final MaterialTextView tvDescription3;

	@NonNull
	public final MaterialTextView tvName;

	@NonNull
	public final MaterialTextView tvName2;

	@NonNull
	public final MaterialTextView tvName3;

	@NonNull
	public final MaterialTextView tvOther;

	@NonNull
	public final View separator3;

	@NonNull
	public final View separator4;

	@NonNull
	public final View separator5;

	/**
	 * This model has no abstract setter here, and the constructor leaves it null.
	 */
	@Bindable
	public ProviderDetailsViewModel3 mDetailsViewModel;

	/**
	 * This model is set through setMainViewModel below.
	 */
	@Bindable
	public UserContextViewModel mMainViewModel;

	/**
	 * The order is positional and irregular. tvAddress follows clAddress while tvAddress2 and
	 * tvAddress3 come much later, clPreview sits between ll_actions and ll_actions2, and llDetails
	 * sits between tvDegree3 and tvDegreeLabel. Because dozens of arguments share the
	 * MaterialTextView, ConstraintLayout, LinearLayout or View types, a misplaced argument
	 * compiles and binds the wrong view.
	 */
	public ProviderDetailsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
			BulletListView benefitList, BulletListView clPrepareList, View divider,
			AppCompatImageView ivProfile, ConstraintLayout clAddress, MaterialTextView tvAddress,
			ConstraintLayout clAddress2, ConstraintLayout clAddress3, ConstraintLayout clBenefit,
			ConstraintLayout clBenefit2, ConstraintLayout clBenefit3, ConstraintLayout clFooter,
			LinearLayout clReviews, ConstraintLayout clInfo, ConstraintLayout clInfo2,
			ConstraintLayout clInfo3, ConstraintLayout clMain, View separator,
			AppCompatImageView ivAddress, AppCompatImageView ivBenefit, AppCompatImageView ivInfo,
			AppCompatImageView ivReviews, ProviderDetailsSectionBinding includedSection,
			LinearLayout llInfo2, LinearLayout ll_actions, ConstraintLayout clPreview,
			LinearLayout ll_actions2, LinearLayout ll_exams, LinearLayout ll_tags,
			LottieAnimationView lottieLoadingAnimation, MapView mapView, MotionLayout ml,
			RecyclerView recyclerView, NestedScrollView scrollView, View separator2,
			MaterialTextView tvAddress2, MaterialTextView tvAddress3, MaterialTextView tvAddressLabel,
			MaterialTextView tvBenefit, MaterialTextView tvBenefit2, MaterialTextView tvBenefit3,
			MaterialTextView tvConnectLabel1, MaterialTextView tvConnectLabel2, MaterialTextView tvConnectLabel3,
			MaterialTextView tvConnectValue1, MaterialTextView tvConnectValue2, MaterialTextView tvConnectValue3,
			MaterialTextView tvDegree, MaterialTextView tvDegree2, MaterialTextView tvDegree3,
			LinearLayout llDetails, MaterialTextView tvDegreeLabel, MaterialTextView tvDescription1,
			MaterialTextView tvDescription2, MaterialTextView tvDescription3, MaterialTextView tvName,
			MaterialTextView tvName2, MaterialTextView tvName3, MaterialTextView tvOther,
			View separator3, View separator4, View separator5) {
		super(_bindingComponent, _root, _localFieldCount);
		this.benefitList = benefitList;
		this.clPrepareList = clPrepareList;
		this.divider = divider;
		this.ivProfile = ivProfile;
		this.clAddress = clAddress;
		this.tvAddress = tvAddress;
		this.clAddress2 = clAddress2;
		this.clAddress3 = clAddress3;
		this.clBenefit = clBenefit;
		this.clBenefit2 = clBenefit2;
		this.clBenefit3 = clBenefit3;
		this.clFooter = clFooter;
		this.clReviews = clReviews;
		this.clInfo = clInfo;
		this.clInfo2 = clInfo2;
		this.clInfo3 = clInfo3;
		this.clMain = clMain;
		this.separator = separator;
		this.ivAddress = ivAddress;
		this.ivBenefit = ivBenefit;
		this.ivInfo = ivInfo;
		this.ivReviews = ivReviews;
		this.includedSection = includedSection;
		this.llInfo2 = llInfo2;
		this.ll_actions = ll_actions;
		this.clPreview = clPreview;
		this.ll_actions2 = ll_actions2;
		this.ll_exams = ll_exams;
		this.ll_tags = ll_tags;
		this.lottieLoadingAnimation = lottieLoadingAnimation;
		this.mapView = mapView;
		this.ml = ml;
		this.recyclerView = recyclerView;
		this.scrollView = scrollView;
		this.separator2 = separator2;
		this.tvAddress2 = tvAddress2;
		this.tvAddress3 = tvAddress3;
		this.tvAddressLabel = tvAddressLabel;
		this.tvBenefit = tvBenefit;
		this.tvBenefit2 = tvBenefit2;
		this.tvBenefit3 = tvBenefit3;
		this.tvConnectLabel1 = tvConnectLabel1;
		this.tvConnectLabel2 = tvConnectLabel2;
		this.tvConnectLabel3 = tvConnectLabel3;
		this.tvConnectValue1 = tvConnectValue1;
		this.tvConnectValue2 = tvConnectValue2;
		this.tvConnectValue3 = tvConnectValue3;
		this.tvDegree = tvDegree;
		this.tvDegree2 = tvDegree2;
		this.tvDegree3 = tvDegree3;
		this.llDetails = llDetails;
		this.tvDegreeLabel = tvDegreeLabel;
		this.tvDescription1 = tvDescription1;
		this.tvDescription2 = tvDescription2;
		this.tvDescription3 = tvDescription3;
		this.tvName = tvName;
		this.tvName2 = tvName2;
		this.tvName3 = tvName3;
		this.tvOther = tvOther;
		this.separator3 = separator3;
		this.separator4 = separator4;
		this.separator5 = separator5;
	}

	/**
	 * This covers only mMainViewModel; mDetailsViewModel has no abstract setter.
	 */
	public abstract void setMainViewModel(@Nullable UserContextViewModel mainViewModel);
}
