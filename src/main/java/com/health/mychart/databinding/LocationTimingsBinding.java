/*
 * Binds a location timings layout with nineteen views. It carries two nullable variables, a
 * Location and a boxed Boolean, each with an abstract setter. The structure mirrors
 * LocationSummaryBinding: super receives the first three constructor arguments, then each view is
 * stored once in a final field.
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

public abstract class LocationTimingsBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton btnViewDetails;

  /**
   * headerLayout, hoursLayout, phoneLayout, addressLayout and websiteLayout are five consecutive
   * ConstraintLayout parameters, so argument order alone decides which layout each field names.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout hoursLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout phoneLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout addressLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout websiteLayout;

  /**
   * clockIcon, phoneIcon and imgNavigate are three adjacent AppCompatImageView fields with no type
   * difference between them.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView clockIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView phoneIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgNavigate;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;

  @NonNull
  public final com.health.ddmfv.customview.timingsview.TimingsView timingsView;

  /**
   * Eight MaterialTextView fields from titleText to tvNumberValue share a type. Their constructor
   * order is the only thing that keeps them apart.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView statusText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView hoursText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView phoneText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView addressText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView websiteText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView distanceText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvNumberValue;

  /**
   * The only plain View field. It is also the last constructor parameter, after tvNumberValue.
   */
  @NonNull
  public final View dividerView;

  @Nullable
  public com.health.ddmfv.model.location.Location mLocation;

  /**
   * A boxed Boolean, so it can be null as well as true or false. Unboxing a null value throws
   * NullPointerException.
   */
  @Nullable
  public java.lang.Boolean mOpen;

  /**
   * Nineteen view arguments follow the three ViewDataBinding ones, and each is assigned once to
   * its final field in declaration order.
   */
  public LocationTimingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnViewDetails, ConstraintLayout headerLayout, ConstraintLayout hoursLayout,
      ConstraintLayout phoneLayout, ConstraintLayout addressLayout,
      ConstraintLayout websiteLayout, AppCompatImageView clockIcon, AppCompatImageView phoneIcon,
      AppCompatImageView imgNavigate, MaterialTextView titleText, TimingsView timingsView,
      MaterialTextView statusText, MaterialTextView hoursText, MaterialTextView phoneText,
      MaterialTextView addressText, MaterialTextView websiteText, MaterialTextView distanceText,
      MaterialTextView tvNumberValue, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewDetails = btnViewDetails;
    this.headerLayout = headerLayout;
    this.hoursLayout = hoursLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.websiteLayout = websiteLayout;
    this.clockIcon = clockIcon;
    this.phoneIcon = phoneIcon;
    this.imgNavigate = imgNavigate;
    this.titleText = titleText;
    this.timingsView = timingsView;
    this.statusText = statusText;
    this.hoursText = hoursText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.websiteText = websiteText;
    this.distanceText = distanceText;
    this.tvNumberValue = tvNumberValue;
    this.dividerView = dividerView;
  }

  /**
   * Takes the same Location type that LocationSummaryBinding.setLocation takes. Like setOpen, it
   * is abstract and has no body here.
   */
  public abstract void setLocation(@Nullable com.health.ddmfv.model.location.Location location);

  public abstract void setOpen(@Nullable java.lang.Boolean open);
}
