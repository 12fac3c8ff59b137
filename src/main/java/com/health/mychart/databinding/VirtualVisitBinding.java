/*
 * Declares the views of a virtual-visit screen that a subclass binds: text and image views,
 * several constraint layouts, two lists, a scroll view, a video PlayerView and a Lottie animation
 * view. The constructor only assigns each view it receives to its final field, and its parameter
 * order differs from the order in which the fields are declared. mViewModel is the one field left
 * mutable. It is public, has no setter here, and stays null until something assigns it.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.virtualvisits.VirtualVisitViewModel;

public abstract class VirtualVisitBinding extends ViewDataBinding {

    public final MaterialButton btnBookAppointment;

    public final AppCompatImageView avatarView;

    public final MaterialTextView captionText;

    public final ConstraintLayout cardLayout;

    public final MaterialTextView detailText;

    public final ConstraintLayout detailsLayout;

    public final View dividerView;

    public final MaterialTextView footerText;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout bannerLayout;

    public final AppCompatImageView iconView;

    public final ConstraintLayout infoLayout;

    public final MaterialTextView primaryText;

    public final AppCompatImageView ivCustomPlayButton;

    public final RecyclerView listView;

    /**
     * ExoPlayer's view is held for the subclass; no player is attached to it here.
     */
    public final PlayerView videoView;

    public final View overlayView;

    /**
     * Unlike the views it is not final, so it can be reassigned after construction; no code here
     * reads it.
     */
    public VirtualVisitViewModel mViewModel;

    public final ConstraintLayout actionsLayout;

    public final ConstraintLayout statusLayout;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final NestedScrollView scrollView;

    public final View separatorView;

    public final MaterialTextView valueText;

    public final MaterialTextView hintText;

    public final MaterialTextView secondaryText;

    public final RecyclerView secondaryListView;

    /**
     * The Lottie view is held for the subclass; nothing here starts or configures an animation.
     */
    public final LottieAnimationView animationView;

    /**
     * Parameters are matched by position, so a subclass that swaps two views of the same type
     * still compiles but wires the fields wrongly; listView and secondaryListView, both
     * RecyclerView, are one such pair.
     */
    public VirtualVisitBinding(Object componentReference, View root, int localFieldCount, View dividerView, AppCompatImageView iconView, MaterialButton btnBookAppointment, ConstraintLayout cardLayout, ConstraintLayout infoLayout, ConstraintLayout detailsLayout, ConstraintLayout actionsLayout, ConstraintLayout statusLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout, ConstraintLayout bannerLayout, TextView titleText, AppCompatImageView ivCustomPlayButton, LottieAnimationView animationView, RecyclerView listView, RecyclerView secondaryListView, NestedScrollView scrollView, MaterialTextView primaryText, MaterialTextView secondaryText, MaterialTextView detailText, MaterialTextView valueText, MaterialTextView captionText, MaterialTextView hintText, MaterialTextView footerText, View separatorView, AppCompatImageView avatarView, PlayerView videoView, View overlayView) {
        // ViewDataBinding sizes its table of observed fields from localFieldCount.
        super(componentReference, root, localFieldCount);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.btnBookAppointment = btnBookAppointment;
        this.cardLayout = cardLayout;
        this.infoLayout = infoLayout;
        this.detailsLayout = detailsLayout;
        this.actionsLayout = actionsLayout;
        this.statusLayout = statusLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bannerLayout = bannerLayout;
        this.titleText = titleText;
        this.ivCustomPlayButton = ivCustomPlayButton;
        this.animationView = animationView;
        this.listView = listView;
        this.secondaryListView = secondaryListView;
        this.scrollView = scrollView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.separatorView = separatorView;
        this.avatarView = avatarView;
        this.videoView = videoView;
        this.overlayView = overlayView;
    }
}
