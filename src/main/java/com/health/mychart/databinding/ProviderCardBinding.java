/*
 * Abstract binding for a provider card layout that exposes its views, under a MaterialCardView, as
 * final fields and holds the Provider being shown in the public bindable mProvider. The
 * constructor hands the base arguments to ViewDataBinding and stores each view argument in its
 * field. setProvider is left to a concrete subclass.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.provider.Provider;

public abstract class ProviderCardBinding extends ViewDataBinding {
	@NonNull
	public final MaterialButton btnViewDetails;

	@NonNull
	public final MaterialCardView cardView;

	@NonNull
	public final ConstraintLayout headerLayout;

	@NonNull
	public final ConstraintLayout detailsLayout;

	@NonNull
	public final ConstraintLayout clReview;

	@NonNull
	public final ConstraintLayout clProviderListRowContainer;

	@NonNull
	public final ConstraintLayout footerLayout;

	@NonNull
	public final AppCompatImageView ivHeart;

	@NonNull
	public final AppCompatImageView badgeIcon;

	@NonNull
	public final AppCompatImageView callIcon;

	@NonNull
	public final MaterialTextView distanceText;

	@NonNull
	public final MaterialTextView cityText;

	@NonNull
	public final MaterialTextView moreCitiesText;

	@NonNull
	public final MaterialTextView nameText;

	@NonNull
	public final MaterialTextView specialtyText;

	@NonNull
	public final MaterialTextView moreSpecialtiesText;

	@NonNull
	public final MaterialTextView titleText;

	/**
	 * dividerView is a plain View, reachable only through View methods.
	 */
	@NonNull
	public final View dividerView;

	/**
	 * mProvider is public and non-final, so it can be assigned directly as well as through
	 * setProvider; it starts as null.
	 */
	@Bindable
	public Provider mProvider;

	/**
	 * Arguments are positional. Five ConstraintLayout, three AppCompatImageView and seven
	 * MaterialTextView parameters each run back to back, so swapping two of the same type compiles
	 * and binds the wrong view to a field.
	 */
	public ProviderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
			MaterialButton btnViewDetails, MaterialCardView cardView, ConstraintLayout headerLayout,
			ConstraintLayout detailsLayout, ConstraintLayout clReview, ConstraintLayout clProviderListRowContainer,
			ConstraintLayout footerLayout, AppCompatImageView ivHeart, AppCompatImageView badgeIcon,
			AppCompatImageView callIcon, MaterialTextView distanceText, MaterialTextView cityText,
			MaterialTextView moreCitiesText, MaterialTextView nameText, MaterialTextView specialtyText,
			MaterialTextView moreSpecialtiesText, MaterialTextView titleText, View dividerView) {
		// The base constructor runs first, with the observed-field count, before any view field is
		// set.
		super(_bindingComponent, _root, _localFieldCount);
		this.btnViewDetails = btnViewDetails;
		this.cardView = cardView;
		this.headerLayout = headerLayout;
		this.detailsLayout = detailsLayout;
		this.clReview = clReview;
		this.clProviderListRowContainer = clProviderListRowContainer;
		this.footerLayout = footerLayout;
		this.ivHeart = ivHeart;
		this.badgeIcon = badgeIcon;
		this.callIcon = callIcon;
		this.distanceText = distanceText;
		this.cityText = cityText;
		this.moreCitiesText = moreCitiesText;
		this.nameText = nameText;
		this.specialtyText = specialtyText;
		this.moreSpecialtiesText = moreSpecialtiesText;
		this.titleText = titleText;
		this.dividerView = dividerView;
	}

	public abstract void setProvider(@Nullable Provider provider);
}
