/*
 * Abstract binding for a toggle row that exposes its root layout and four text views as final
 * fields. It holds a public bindable Boolean, mEnabled, which is set through the abstract
 * setEnabled.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ToggleItemBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final MaterialTextView tvTitle;

	@NonNull
	public final MaterialTextView tvToggleTitle;

	@NonNull
	public final MaterialTextView tvToggleToast;

	@NonNull
	public final MaterialTextView tvToggle;

	/**
	 * mEnabled is a boxed Boolean that may be null, so unboxing it into a boolean without a null
	 * check throws NullPointerException.
	 */
	@Bindable
	public Boolean mEnabled;

	public ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout rootLayout, MaterialTextView tvTitle, MaterialTextView tvToggleTitle,
			MaterialTextView tvToggleToast, MaterialTextView tvToggle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.tvTitle = tvTitle;
		this.tvToggleTitle = tvToggleTitle;
		this.tvToggleToast = tvToggleToast;
		this.tvToggle = tvToggle;
	}

	public abstract void setEnabled(@Nullable Boolean enabled);
}
