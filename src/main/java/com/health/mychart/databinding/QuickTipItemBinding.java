/*
 * Abstract binding for a quick tip card that exposes the card, two ConstraintLayout sections, an
 * icon and two text views as final fields. It holds the shown QuickTip in the public bindable
 * mTip. A concrete subclass supplies the views and implements setTip.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.quicktip.QuickTip;

public abstract class QuickTipItemBinding extends ViewDataBinding {
	@NonNull
	public final MaterialCardView cardView;

	@NonNull
	public final ConstraintLayout clBottom;

	@NonNull
	public final ConstraintLayout clTop;

	@NonNull
	public final AppCompatImageView icon;

	@NonNull
	public final MaterialTextView tvHelperLabel;

	@NonNull
	public final MaterialTextView tvListCallHelpLine;

	@Bindable
	public QuickTip mTip;

	/**
	 * clBottom comes before clTop in the parameter list, and both are ConstraintLayout, so
	 * swapping them compiles but binds each field to the other section.
	 */
	public QuickTipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			MaterialCardView cardView, ConstraintLayout clBottom, ConstraintLayout clTop,
			AppCompatImageView icon, MaterialTextView tvHelperLabel, MaterialTextView tvListCallHelpLine) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.clBottom = clBottom;
		this.clTop = clTop;
		this.icon = icon;
		this.tvHelperLabel = tvHelperLabel;
		this.tvListCallHelpLine = tvListCallHelpLine;
	}

	public abstract void setTip(@Nullable QuickTip tip);
}
