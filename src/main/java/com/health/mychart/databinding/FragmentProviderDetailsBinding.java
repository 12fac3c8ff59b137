/*
 * Abstract binding for a provider details layout that exposes its views as final fields and
 * carries two bindable view models, a public ProviderDetailsScreenViewModel and a protected
 * UserContextViewModel. A concrete subclass maps the view tree and calls the single long
 * constructor. That constructor passes the binding component, root and observed-field count to
 * ViewDataBinding before copying each view argument into its field. The views include two lists, a
 * map, a Lottie loading animation, a MotionLayout and a nested binding for an error layout, and
 * callers configure them through these references. Only mainViewModel has a setter and a getter
 * declared here.
 */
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
import com.health.app.ui.providerdetails.ProviderDetailsScreenViewModel;

public abstract class FragmentProviderDetailsBinding extends ViewDataBinding {
	/**
	 * Both list fields use the app's BulletListView type, so their API comes from that class
	 * rather than from a platform widget.
	 */
	@NonNull
	public final BulletListView medicalSchoolListView;

	@NonNull
	public final BulletListView specialityListView;

	/**
	 * divider, like separator, separator2, separator4 and separator5, is typed as a plain View and
	 * offers only View methods such as setVisibility.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final AppCompatImageView btnBack;

	/**
	 * btnBookAppointment is a ConstraintLayout and btnSeeMoreAboutMe is a MaterialTextView;
	 * neither is a Button subclass.
	 */
	@NonNull
	public final ConstraintLayout btnBookAppointment;

	@NonNull
	public final MaterialTextView btnSeeMoreAboutMe;

	@NonNull
	public final ConstraintLayout carePhilosophyContainer;

	@NonNull
	public final ConstraintLayout locationsContainer;

	@NonNull
	public final ConstraintLayout clBenefit;

	@NonNull
	public final ConstraintLayout detailsContainer;

	@NonNull
	public final ConstraintLayout callToScheduleContainer;

	@NonNull
	public final ConstraintLayout specialityContainer;

	/**
	 * clReviews is a LinearLayout while most other containers here are ConstraintLayout, so code
	 * relying on ConstraintLayout features cannot use it without a cast to the right type.
	 */
	@NonNull
	public final LinearLayout clReviews;

	@NonNull
	public final ConstraintLayout clInfo;

	@NonNull
	public final ConstraintLayout headerContainer;

	@NonNull
	public final ConstraintLayout educationContainer;

	/**
	 * apiErrorContainer is a View field separate from apiErrorView below, which is a nested
	 * binding rather than a View.
	 */
	@NonNull
	public final ConstraintLayout apiErrorContainer;

	@NonNull
	public final View separator;

	@NonNull
	public final AppCompatImageView acceptingPatientsIcon;

	@NonNull
	public final AppCompatImageView ivBenefit;

	@NonNull
	public final AppCompatImageView ivInfo;

	@NonNull
	public final AppCompatImageView imgToolbarBg;

	/**
	 * apiErrorView is the binding of an included layout; its own views are reached through its
	 * fields and its root view through getRoot().
	 */
	@NonNull
	public final LayoutApiErrorViewBinding apiErrorView;

	@NonNull
	public final LinearLayout llInfo2;

	/**
	 * Underscored names such as ll_actions, acceptingPatientsLayout, locationCountLayout and llViewMap are public fields,
	 * and callers refer to them by these exact names.
	 */
	@NonNull
	public final LinearLayout ll_actions;

	@NonNull
	public final ConstraintLayout infoMessageContainer;

	@NonNull
	public final LinearLayout acceptingPatientsLayout;

	@NonNull
	public final LinearLayout locationCountLayout;

	@NonNull
	public final LinearLayout llViewMap;

	/**
	 * loadingAnimation is a Lottie view, so playback is started and stopped through its own
	 * methods such as playAnimation and cancelAnimation.
	 */
	@NonNull
	public final LottieAnimationView loadingAnimation;

	/**
	 * A Google Maps MapView expects its host to forward lifecycle calls such as onCreate,
	 * onResume, onPause and onDestroy; the binding only holds the reference.
	 */
	@NonNull
	public final MapView mapView;

	/**
	 * motionLayout is the MotionLayout whose transitions involve child views from this layout.
	 */
	@NonNull
	public final MotionLayout motionLayout;

	/**
	 * A RecyclerView shows no rows until both an adapter and a layout manager are attached to it.
	 */
	@NonNull
	public final RecyclerView locationsRecyclerView;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final View separator2;

	@NonNull
	public final MaterialTextView tvAboutMeDescription;

	@NonNull
	public final MaterialTextView tvAboutMeTitle;

	@NonNull
	public final MaterialTextView tvAddressLabel;

	@NonNull
	public final MaterialTextView acceptingPatientsText;

	@NonNull
	public final MaterialTextView tvAppointmentCall;

	@NonNull
	public final MaterialTextView tvBenefit3;

	@NonNull
	public final MaterialTextView visitTypeText;

	@NonNull
	public final MaterialTextView tvConnectLabel2;

	@NonNull
	public final MaterialTextView signInHintText;

	@NonNull
	public final MaterialTextView scheduleText;

	@NonNull
	public final MaterialTextView tvConnectValue2;

	@NonNull
	public final MaterialTextView languagesText;

	@NonNull
	public final MaterialTextView tvDegree;

	@NonNull
	public final MaterialTextView infoMessageText;

	@NonNull
	public final MaterialTextView displayNameText;

	/**
	 * noLocationsLayout is declared among the degree fields, and it is passed in that same position in the
	 * constructor.
	 */
	@NonNull
	public final LinearLayout noLocationsLayout;

	@NonNull
	public final MaterialTextView pronounsText;

	@NonNull
	public final MaterialTextView titleText;

	@NonNull
	public final MaterialTextView subSpecialityText;

	@NonNull
	public final MaterialTextView trainingText;

	@NonNull
	public final MaterialTextView locationCountText;

	@NonNull
	public final MaterialTextView tvName2;

	@NonNull
	public final MaterialTextView tvName3;

	@NonNull
	public final MaterialTextView txtLinkPlans;

	/**
	 * headerBackgroundView is a plain View, separate from the imgToolbarBg image view declared
	 * earlier.
	 */
	@NonNull
	public final View headerBackgroundView;

	@NonNull
	public final View separator4;

	@NonNull
	public final View separator5;

	/**
	 * detailsViewModel is public and non-final, so callers can assign it directly; like any
	 * reference field it starts as null.
	 */
	@Bindable
	public ProviderDetailsScreenViewModel detailsViewModel;

	/**
	 * mainViewModel is protected, so outside code reads it through getMainViewModel and writes it
	 * through the subclass's setMainViewModel.
	 */
	@Bindable
	protected UserContextViewModel mainViewModel;

	/**
	 * The order is positional and irregular. btnSeeMoreAboutMe follows btnBookAppointment while tvAboutMeDescription and
	 * tvAboutMeTitle come much later, infoMessageContainer sits between ll_actions and acceptingPatientsLayout, and noLocationsLayout
	 * sits between displayNameText and pronounsText. Because dozens of arguments share the
	 * MaterialTextView, ConstraintLayout, LinearLayout or View types, a misplaced argument
	 * compiles and binds the wrong view.
	 */
	public FragmentProviderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			BulletListView medicalSchoolListView, BulletListView specialityListView, View divider,
			AppCompatImageView btnBack, ConstraintLayout btnBookAppointment, MaterialTextView btnSeeMoreAboutMe,
			ConstraintLayout carePhilosophyContainer, ConstraintLayout locationsContainer, ConstraintLayout clBenefit,
			ConstraintLayout detailsContainer, ConstraintLayout callToScheduleContainer, ConstraintLayout specialityContainer,
			LinearLayout clReviews, ConstraintLayout clInfo, ConstraintLayout headerContainer,
			ConstraintLayout educationContainer, ConstraintLayout apiErrorContainer, View separator,
			AppCompatImageView acceptingPatientsIcon, AppCompatImageView ivBenefit, AppCompatImageView ivInfo,
			AppCompatImageView imgToolbarBg, LayoutApiErrorViewBinding apiErrorView,
			LinearLayout llInfo2, LinearLayout ll_actions, ConstraintLayout infoMessageContainer,
			LinearLayout acceptingPatientsLayout, LinearLayout locationCountLayout, LinearLayout llViewMap,
			LottieAnimationView loadingAnimation, MapView mapView, MotionLayout motionLayout,
			RecyclerView locationsRecyclerView, NestedScrollView scrollView, View separator2,
			MaterialTextView tvAboutMeDescription, MaterialTextView tvAboutMeTitle, MaterialTextView tvAddressLabel,
			MaterialTextView acceptingPatientsText, MaterialTextView tvAppointmentCall, MaterialTextView tvBenefit3,
			MaterialTextView visitTypeText, MaterialTextView tvConnectLabel2, MaterialTextView signInHintText,
			MaterialTextView scheduleText, MaterialTextView tvConnectValue2, MaterialTextView languagesText,
			MaterialTextView tvDegree, MaterialTextView infoMessageText, MaterialTextView displayNameText,
			LinearLayout noLocationsLayout, MaterialTextView pronounsText, MaterialTextView titleText,
			MaterialTextView subSpecialityText, MaterialTextView trainingText, MaterialTextView locationCountText,
			MaterialTextView tvName2, MaterialTextView tvName3, MaterialTextView txtLinkPlans,
			View headerBackgroundView, View separator4, View separator5) {
		// The base constructor must run before any field is assigned; _localFieldCount sizes the
		// base class's table of observed fields for the layout's expressions.
		super(_bindingComponent, _root, _localFieldCount);
		// Each line copies the same-named parameter, in parameter order. Adding a view therefore
		// means adding a new field, a parameter in the matching slot and a line here. Leaving a
		// final field unassigned does not compile.
		this.medicalSchoolListView = medicalSchoolListView;
		this.specialityListView = specialityListView;
		this.divider = divider;
		this.btnBack = btnBack;
		this.btnBookAppointment = btnBookAppointment;
		this.btnSeeMoreAboutMe = btnSeeMoreAboutMe;
		this.carePhilosophyContainer = carePhilosophyContainer;
		this.locationsContainer = locationsContainer;
		this.clBenefit = clBenefit;
		this.detailsContainer = detailsContainer;
		this.callToScheduleContainer = callToScheduleContainer;
		this.specialityContainer = specialityContainer;
		this.clReviews = clReviews;
		this.clInfo = clInfo;
		this.headerContainer = headerContainer;
		this.educationContainer = educationContainer;
		this.apiErrorContainer = apiErrorContainer;
		this.separator = separator;
		this.acceptingPatientsIcon = acceptingPatientsIcon;
		this.ivBenefit = ivBenefit;
		this.ivInfo = ivInfo;
		this.imgToolbarBg = imgToolbarBg;
		this.apiErrorView = apiErrorView;
		this.llInfo2 = llInfo2;
		this.ll_actions = ll_actions;
		this.infoMessageContainer = infoMessageContainer;
		this.acceptingPatientsLayout = acceptingPatientsLayout;
		this.locationCountLayout = locationCountLayout;
		this.llViewMap = llViewMap;
		this.loadingAnimation = loadingAnimation;
		this.mapView = mapView;
		this.motionLayout = motionLayout;
		this.locationsRecyclerView = locationsRecyclerView;
		this.scrollView = scrollView;
		this.separator2 = separator2;
		this.tvAboutMeDescription = tvAboutMeDescription;
		this.tvAboutMeTitle = tvAboutMeTitle;
		this.tvAddressLabel = tvAddressLabel;
		this.acceptingPatientsText = acceptingPatientsText;
		this.tvAppointmentCall = tvAppointmentCall;
		this.tvBenefit3 = tvBenefit3;
		this.visitTypeText = visitTypeText;
		this.tvConnectLabel2 = tvConnectLabel2;
		this.signInHintText = signInHintText;
		this.scheduleText = scheduleText;
		this.tvConnectValue2 = tvConnectValue2;
		this.languagesText = languagesText;
		this.tvDegree = tvDegree;
		this.infoMessageText = infoMessageText;
		this.displayNameText = displayNameText;
		this.noLocationsLayout = noLocationsLayout;
		this.pronounsText = pronounsText;
		this.titleText = titleText;
		this.subSpecialityText = subSpecialityText;
		this.trainingText = trainingText;
		this.locationCountText = locationCountText;
		this.tvName2 = tvName2;
		this.tvName3 = tvName3;
		this.txtLinkPlans = txtLinkPlans;
		this.headerBackgroundView = headerBackgroundView;
		this.separator4 = separator4;
		this.separator5 = separator5;
	}

	/**
	 * This covers only mainViewModel; detailsViewModel has no abstract setter.
	 */
	public abstract void setMainViewModel(@Nullable UserContextViewModel mainViewModel);

    /**
     * Returns the field as stored, which can be null because setMainViewModel accepts null.
     */
    public UserContextViewModel getMainViewModel() {
        return mainViewModel;
    }
}
