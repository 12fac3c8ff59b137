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
import com.health.ddmfv.model.ordersreferrals.Order;

/**
 * A card for one Order with five Boolean flags. Each bindable field has an abstract setter below.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ConstraintLayout statusLayout;

    @NonNull
    public final ConstraintLayout priceLayout;

    /**
     * The flags are boxed Boolean, and their setters accept null.
     */
    @Bindable
    public Boolean isPreferred;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final MaterialTextView orderNumber;

    @NonNull
    public final MaterialTextView orderDate;

    @NonNull
    public final MaterialTextView providerName;

    @NonNull
    public final MaterialTextView locationText;

    @Bindable
    protected Order order;

    @Bindable
    public Boolean isCancellable;

    @Bindable
    public Boolean isReferral;

    @NonNull
    public final MaterialTextView referralText;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialTextView totalText;

    @Bindable
    public Boolean isExpired;

    @NonNull
    public final MaterialTextView discountText;

    @Bindable
    public Boolean isUrgent;

    @NonNull
    public final MaterialTextView statusText;

    /**
     * Takes 15 views. Nine are MaterialTextView in a row, so argument order alone decides which
     * text each field holds.
     */
    public OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card, ConstraintLayout detailsLayout, ConstraintLayout statusLayout, ConstraintLayout priceLayout, ConstraintLayout actionLayout, AppCompatImageView statusIcon, MaterialTextView orderNumber, MaterialTextView orderDate, MaterialTextView providerName, MaterialTextView locationText, MaterialTextView referralText, MaterialTextView priceText, MaterialTextView totalText, MaterialTextView discountText, MaterialTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.detailsLayout = detailsLayout;
        this.statusLayout = statusLayout;
        this.priceLayout = priceLayout;
        this.actionLayout = actionLayout;
        this.statusIcon = statusIcon;
        this.orderNumber = orderNumber;
        this.orderDate = orderDate;
        this.providerName = providerName;
        this.locationText = locationText;
        this.referralText = referralText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.statusText = statusText;
    }

    /**
     * Setter names drop the "is" prefix that the fields carry.
     */
    public abstract void setPreferred(@Nullable Boolean isPreferred);

    public abstract void setOrder(@Nullable Order order);

    public abstract void setCancellable(@Nullable Boolean isCancellable);

    public abstract void setReferral(@Nullable Boolean isReferral);

    public abstract void setExpired(@Nullable Boolean isExpired);

    public abstract void setUrgent(@Nullable Boolean isUrgent);

    public Order getOrder() {
        return order;
    }
}
