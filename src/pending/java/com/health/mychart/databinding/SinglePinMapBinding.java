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

/**
 * Holds the views of the single-pin map screen, including two nested bindings and a fragment
 * container.
 */
public abstract class SinglePinMapBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView backIcon;

	@NonNull
	public final ConstraintLayout clBottom;

	@NonNull
	public final ConstraintLayout clSheet;

	@NonNull
	public final ConstraintLayout mapContainer;

	@NonNull
	public final ConstraintLayout spacer;

	@NonNull
	public final FloatingActionButton fab;

	/**
	 * summaryItem and footerView are nested bindings for included layouts, not Views.
	 */
	@NonNull
	public final LocationSummaryBinding summaryItem;

	@NonNull
	public final ProviderBindingBase footerView;

	/**
	 * This container hosts a fragment; the binding holds the container, not the fragment itself.
	 */
	@NonNull
	public final FragmentContainerView fcvMap;

	@NonNull
	public final MotionLayout ml;

	@NonNull
	public final MaterialTextView title;

	@NonNull
	public final View view19;

	@Bindable
	public UserContextViewModel mMainViewModel;

	/**
	 * This model has no abstract setter here, and the constructor leaves it null.
	 */
	@Bindable
	public SinglePinMapViewModel mPinMapViewModel;

	/**
	 * Same-typed arguments such as the four ConstraintLayouts are matched by position, so
	 * reordering them wires the wrong fields.
	 */
	public SinglePinMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView backIcon, ConstraintLayout clBottom, ConstraintLayout clSheet,
			ConstraintLayout mapContainer, ConstraintLayout spacer, FloatingActionButton fab,
			LocationSummaryBinding summaryItem, ProviderBindingBase footerView,
			FragmentContainerView fcvMap, MotionLayout ml, MaterialTextView title, View view19) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backIcon = backIcon;
		this.clBottom = clBottom;
		this.clSheet = clSheet;
		this.mapContainer = mapContainer;
		this.spacer = spacer;
		this.fab = fab;
		this.summaryItem = summaryItem;
		this.footerView = footerView;
		this.fcvMap = fcvMap;
		this.ml = ml;
		this.title = title;
		this.view19 = view19;
	}

	/**
	 * This only sets mMainViewModel.
	 */
	public abstract void setMainViewModel(@Nullable UserContextViewModel mainViewModel);
}
