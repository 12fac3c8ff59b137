/*
 * Keeps the root layout, name text and description text of a menu app info row. It exposes two
 * bindable values, a title string and a Feature, each with its own abstract setter.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.menu.Feature;

public abstract class RowMenuAppInfoBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final MaterialTextView nameText;

	@NonNull
	public final MaterialTextView descriptionText;

	@Bindable
	public String mTitle;

	@Bindable
	public Feature mFeature;

	public RowMenuAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout rootLayout, MaterialTextView nameText, MaterialTextView descriptionText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.nameText = nameText;
		this.descriptionText = descriptionText;
	}

	public abstract void setTitle(@Nullable String title);

	public abstract void setFeature(@Nullable Feature feature);
}
