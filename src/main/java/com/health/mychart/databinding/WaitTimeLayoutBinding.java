/*
 * Data-binding base for a wait-time label: the subclass supplies the root layout, icon and label
 * views, and receives a visibility flag and a WaitTimeModel through setVisible and setWaitTime.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.waitimelabel.WaitTimeModel;

public abstract class WaitTimeLayoutBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final AppCompatImageView iconView;

	@NonNull
	public final MaterialTextView labelText;

	/**
	 * Boxed Boolean, so it can be null as well as true or false; it stays null until assigned.
	 */
	@Bindable
	public Boolean mVisible;

	@Bindable
	public WaitTimeModel mWaitTime;

	public WaitTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout rootLayout, AppCompatImageView iconView, MaterialTextView labelText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.iconView = iconView;
		this.labelText = labelText;
	}

	public abstract void setVisible(@Nullable Boolean visible);

	/**
	 * Null is accepted; the public field mWaitTime can also be read directly.
	 */
	public abstract void setWaitTime(@Nullable WaitTimeModel waitTime);
}
