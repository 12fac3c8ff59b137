package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.menu.Feature;

/**
 * Holds a feature row with two bindable inputs, each with its own setter.
 */
public abstract class FeatureItemBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout clMain;

	@NonNull
	public final MaterialTextView tvFeature;

	@NonNull
	public final MaterialTextView tvFeatureDesc;

	/**
	 * Title and feature are set independently, so either may be null while the other is set.
	 */
	@Bindable
	public String mTitle;

	@Bindable
	public Feature mFeature;

	public FeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout clMain, MaterialTextView tvFeature, MaterialTextView tvFeatureDesc) {
		super(_bindingComponent, _root, _localFieldCount);
		this.clMain = clMain;
		this.tvFeature = tvFeature;
		this.tvFeatureDesc = tvFeatureDesc;
	}

	public abstract void setTitle(@Nullable String title);

	/**
	 * Setting the feature does not change mTitle.
	 */
	public abstract void setFeature(@Nullable Feature feature);
}
