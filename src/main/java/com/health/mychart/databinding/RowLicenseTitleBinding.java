/*
 * Wraps an inflated license title row, keeping its root container, icon and license type text view
 * in final fields, and declares setLicense for a subclass to implement.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.licenses.License;

/**
 * Row with an icon and tvLicenseType for one License. The model is kept in mLicense.
 */
public abstract class RowLicenseTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootContainer;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final MaterialTextView tvLicenseType;
  /**
   * Public, mutable and unannotated, so it may be null, and assigning it directly bypasses the
   * setLicense implementation.
   */
  public License mLicense;

  /**
   * The three views are stored only after the ViewDataBinding constructor has run, because Java
   * requires the super call first.
   */
  public RowLicenseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout clRootContainer
      , AppCompatImageView icon
      , MaterialTextView tvLicenseType
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootContainer = clRootContainer;
    this.icon = icon;
    this.tvLicenseType = tvLicenseType;
  }

  public abstract void setLicense(@Nullable License license);
}
