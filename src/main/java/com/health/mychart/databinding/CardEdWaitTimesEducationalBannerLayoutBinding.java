package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the referral cardView's views. title is a plain field with no setter declared here, so
 * assigning it does not by itself request a rebind.
 */
public abstract class CardEdWaitTimesEducationalBannerLayoutBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final ConstraintLayout container;

    public final AppCompatImageView icon;

    public final MaterialTextView label;

    public String title;

    public CardEdWaitTimesEducationalBannerLayoutBinding(Object o, View view, int i, MaterialCardView materialCardView,
            ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView,
            MaterialTextView materialTextView) {
        // i goes to ViewDataBinding as the count of observed local fields.
        super(o, view, i);
        this.cardView = materialCardView;
        this.container = constraintLayout;
        this.icon = appCompatImageView;
        this.label = materialTextView;
    }
}
