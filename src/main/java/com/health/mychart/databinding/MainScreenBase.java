/*
 * Holds the views of a screen built around a RecyclerView (back button, container, divider, the
 * list, a guest notice, a location name and a footer) in final fields set once from the
 * constructor. It also carries two view models, a UserContextViewModel in mViewModel and an
 * AdditionalServicesViewModel in mAdditionalServicesViewModel, but declares only setViewModel as
 * abstract, so a subclass decides how the first is stored and bound.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.additionalservices.AdditionalServicesViewModel;

public abstract class MainScreenBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final View divider;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MaterialTextView tvGuestNotice;
  @NonNull
  public final MaterialTextView tvLocationName;
  @NonNull
  public final MaterialTextView footerText;
  public com.health.ddmfv.ui.main.UserContextViewModel mViewModel;

  public AdditionalServicesViewModel mAdditionalServicesViewModel;

  /**
   * Views must be passed in the parameter order shown, which matches the field order.
   */
  public MainScreenBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView btnBack
      , ConstraintLayout container
      , View divider
      , RecyclerView recyclerView
      , MaterialTextView tvGuestNotice
      , MaterialTextView tvLocationName
      , MaterialTextView footerText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.container = container;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.tvGuestNotice = tvGuestNotice;
    this.tvLocationName = tvLocationName;
    this.footerText = footerText;
  }

  public abstract void setViewModel(
      @Nullable com.health.ddmfv.ui.main.UserContextViewModel viewModel);
}
