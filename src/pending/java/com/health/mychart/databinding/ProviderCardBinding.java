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

/**
 * Holds the views of a provider card, with one bindable Provider.
 */
public abstract class ProviderCardBinding extends ViewDataBinding {
	/**
	 * btnFouth is public, and callers use this exact spelling.
	 */
	@NonNull
	public final MaterialButton btnFouth;

	@NonNull
	public final MaterialCardView cardView;

	@NonNull
	public final ConstraintLayout clBottom;

	@NonNull
	public final ConstraintLayout clKind;

	@NonNull
	public final ConstraintLayout clReview;

	/**
	 * clRevieww is a separate view from clReview, and both are bound.
	 */
	@NonNull
	public final ConstraintLayout clRevieww;

	@NonNull
	public final ConstraintLayout clTop;

	@NonNull
	public final AppCompatImageView ivHeart;

	@NonNull
	public final AppCompatImageView ivProfile;

	@NonNull
	public final AppCompatImageView ivWhatsapp;

	@NonNull
	public final MaterialTextView tvAddress;

	@NonNull
	public final MaterialTextView tvDistance;

	@NonNull
	public final MaterialTextView tvDoctor;

	@NonNull
	public final MaterialTextView tvReview;

	@NonNull
	public final MaterialTextView tvReviewNumber;

	@NonNull
	public final MaterialTextView tvService;

	@NonNull
	public final MaterialTextView tvStatus;

	/**
	 * view10 is a plain View, reachable only through View methods.
	 */
	@NonNull
	public final View view10;

	@Bindable
	public Provider mProvider;

	/**
	 * The order is positional, and many arguments share the ConstraintLayout, AppCompatImageView
	 * or MaterialTextView types. A swapped pair compiles but binds the wrong view.
	 */
	public ProviderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
			MaterialButton btnFouth, MaterialCardView cardView, ConstraintLayout clBottom,
			ConstraintLayout clKind, ConstraintLayout clReview, ConstraintLayout clRevieww,
			ConstraintLayout clTop, AppCompatImageView ivHeart, AppCompatImageView ivProfile,
			AppCompatImageView ivWhatsapp, MaterialTextView tvAddress, MaterialTextView tvDistance,
			MaterialTextView tvDoctor, MaterialTextView tvReview, MaterialTextView tvReviewNumber,
			MaterialTextView tvService, MaterialTextView tvStatus, View view10) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnFouth = btnFouth;
		this.cardView = cardView;
		this.clBottom = clBottom;
		this.clKind = clKind;
		this.clReview = clReview;
		this.clRevieww = clRevieww;
		this.clTop = clTop;
		this.ivHeart = ivHeart;
		this.ivProfile = ivProfile;
		this.ivWhatsapp = ivWhatsapp;
		this.tvAddress = tvAddress;
		this.tvDistance = tvDistance;
		this.tvDoctor = tvDoctor;
		this.tvReview = tvReview;
		this.tvReviewNumber = tvReviewNumber;
		this.tvService = tvService;
		this.tvStatus = tvStatus;
		this.view10 = view10;
	}

	/**
	 * Accepts null, which is stored in mProvider.
	 */
	public abstract void setProvider(@Nullable Provider provider);
}
