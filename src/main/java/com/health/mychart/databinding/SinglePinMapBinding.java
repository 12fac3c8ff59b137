/*
 * Abstract binding for a map layout that exposes its views, two nested bindings for included
 * header and footer layouts, and two public bindable view models. The constructor passes the base
 * arguments to ViewDataBinding and stores each argument in its same-named final field. Only the
 * UserContextViewModel gets a setter here, while mPinMapViewModel is set by direct assignment.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.app.ui.singlepinmap.SinglePinMapViewModel;

public abstract class SinglePinMapBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView btnBack;

	@NonNull
	public final ConstraintLayout clBottom;

	@NonNull
	public final ConstraintLayout mapLayout;

	@NonNull
	public final ConstraintLayout mapContainer;

	@NonNull
	public final ConstraintLayout spacer;

	@NonNull
	public final FloatingActionButton fabCurrentLocation;

	/**
	 * headerBinding and footerBinding are nested bindings for included layouts, not Views.
	 */
	@NonNull
	public final LocationSummaryBinding headerBinding;

	@NonNull
	public final ProviderBindingBase footerBinding;

	/**
	 * fcvMap is a FragmentContainerView, so the map content lives in a fragment placed in that
	 * container, not in a view field here.
	 */
	@NonNull
	public final FragmentContainerView fcvMap;

	/**
	 * A MotionLayout animates its child views between constraint sets.
	 */
	@NonNull
	public final MotionLayout motionLayout;

	@NonNull
	public final MaterialTextView tvClose;

	@NonNull
	public final View view19;

	@Bindable
	public UserContextViewModel mMainViewModel;

	@Bindable
	public SinglePinMapViewModel mPinMapViewModel;

	/**
	 * Arguments are positional. Four ConstraintLayout parameters run back to back, so swapping two
	 * of them compiles without error.
	 */
	public SinglePinMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView btnBack, ConstraintLayout clBottom, ConstraintLayout mapLayout,
			ConstraintLayout mapContainer, ConstraintLayout spacer, FloatingActionButton fabCurrentLocation,
			LocationSummaryBinding headerBinding, ProviderBindingBase footerBinding,
			FragmentContainerView fcvMap, MotionLayout motionLayout, MaterialTextView tvClose, View view19) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnBack = btnBack;
		this.clBottom = clBottom;
		this.mapLayout = mapLayout;
		this.mapContainer = mapContainer;
		this.spacer = spacer;
		this.fabCurrentLocation = fabCurrentLocation;
		this.headerBinding = headerBinding;
		this.footerBinding = footerBinding;
		this.fcvMap = fcvMap;
		this.motionLayout = motionLayout;
		this.tvClose = tvClose;
		this.view19 = view19;
	}

	public abstract void setMainViewModel(@Nullable UserContextViewModel mainViewModel);
}
