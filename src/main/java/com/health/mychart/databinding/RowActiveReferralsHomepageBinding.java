/*
 * Holds the views of an active referral row on the home page and the state that drives them: the
 * Order shown, five boxed Boolean flags and an AppointmentsViewModel click handler. The order and
 * flags change through abstract setters, while clickHandler has no setter here.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.ordersreferrals.Order;
import com.health.portal.ui.home.AppointmentsViewModel;

public abstract class RowActiveReferralsHomepageBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final ConstraintLayout actionLayout;

    public final ConstraintLayout bodyLayout;

    public final MaterialTextView dateText;

    public final AppCompatImageView iconView;

    public final MaterialTextView locationText;

    public final MaterialTextView noteText;

    public final MaterialTextView phoneText;

    public final MaterialTextView providerText;

    public final MaterialTextView reasonText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView titleText;

    /**
     * Boxed, like mPreferred, mUrgent, mCanceled and mHidden, so each can be null as well as true
     * or false.
     */
    public Boolean mExpanded;

    public Boolean mPreferred;

    public Boolean mUrgent;

    public final ConstraintLayout clScheduleAVisit;

    public final MaterialTextView statusText;

    public final ConstraintLayout headerLayout;

    public Boolean mCanceled;

    public AppointmentsViewModel clickHandler;

    public Boolean mHidden;

    public Order mOrder;

    /**
     * The argument order differs from the field declarations; headerLayout, statusText and
     * clScheduleAVisit come earlier here. Ten MaterialTextViews and four ConstraintLayouts share
     * types, so a misordered call still compiles.
     */
    public RowActiveReferralsHomepageBinding(Object componentReference, View root, int localFieldCount, MaterialCardView cardView, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout actionLayout, ConstraintLayout clScheduleAVisit, AppCompatImageView iconView, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView dateText, MaterialTextView statusText, MaterialTextView providerText, MaterialTextView locationText, MaterialTextView reasonText, MaterialTextView phoneText, MaterialTextView noteText) {
        super(componentReference, root, localFieldCount);
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.actionLayout = actionLayout;
        this.clScheduleAVisit = clScheduleAVisit;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.providerText = providerText;
        this.locationText = locationText;
        this.reasonText = reasonText;
        this.phoneText = phoneText;
        this.noteText = noteText;
    }

    /**
     * Each flag setter takes a boxed Boolean, so callers may pass null.
     */
    public abstract void setCanceled(Boolean canceled);

    public abstract void setExpanded(Boolean expanded);

    public abstract void setHidden(Boolean hidden);

    public abstract void setOrder(Order order);

    public abstract void setPreferred(Boolean preferred);

    public abstract void setUrgent(Boolean urgent);
}
