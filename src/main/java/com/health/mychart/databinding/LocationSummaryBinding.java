/*
 * Binds a location summary layout with sixteen views. Two nullable variables, a Location and a
 * boxed Boolean flag, change through abstract setters. The constructor stores each view in a final
 * field once, after handing the first three arguments to ViewDataBinding.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.timingsview.TimingsView;

public abstract class LocationSummaryBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton favoriteButton;

  /**
   * cardHeader, cardHours, cardAddress, cardPhone and cardWebsite are five adjacent
   * ConstraintLayout parameters, so only their order binds each field to its view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardHeader;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardHours;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardAddress;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardPhone;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardWebsite;

  /**
   * iconCall, iconDirections and iconShare are three consecutive AppCompatImageView fields that
   * the compiler cannot tell apart.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconCall;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconDirections;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconShare;

  /**
   * titleText is separated from the other five MaterialTextView fields by timings. The five that
   * follow it, addressText to ratingText, run together and depend only on argument order.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;

  @NonNull
  public final com.health.ddmfv.customview.timingsview.TimingsView timings;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView addressText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView distanceText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView phoneText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView hoursText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView ratingText;

  @Nullable
  public com.health.ddmfv.model.location.Location mLocation;

  /**
   * A boxed Boolean, so null means unset and is distinct from false. Unboxing it while null throws
   * NullPointerException.
   */
  @Nullable
  public java.lang.Boolean mExpanded;

  /**
   * Sixteen view arguments follow the three ViewDataBinding ones. Each is stored once in its final
   * field in declaration order.
   */
  public LocationSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton favoriteButton, ConstraintLayout cardHeader, ConstraintLayout cardHours,
      ConstraintLayout cardAddress, ConstraintLayout cardPhone, ConstraintLayout cardWebsite,
      AppCompatImageView iconCall, AppCompatImageView iconDirections, AppCompatImageView iconShare,
      MaterialTextView titleText, TimingsView timings, MaterialTextView addressText,
      MaterialTextView distanceText, MaterialTextView phoneText, MaterialTextView hoursText,
      MaterialTextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteButton = favoriteButton;
    this.cardHeader = cardHeader;
    this.cardHours = cardHours;
    this.cardAddress = cardAddress;
    this.cardPhone = cardPhone;
    this.cardWebsite = cardWebsite;
    this.iconCall = iconCall;
    this.iconDirections = iconDirections;
    this.iconShare = iconShare;
    this.titleText = titleText;
    this.timings = timings;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.phoneText = phoneText;
    this.hoursText = hoursText;
    this.ratingText = ratingText;
  }

  /**
   * Both setters are abstract, so any concrete subclass must implement them.
   */
  public abstract void setLocation(@Nullable com.health.ddmfv.model.location.Location location);

  public abstract void setExpanded(@Nullable java.lang.Boolean expanded);
}
