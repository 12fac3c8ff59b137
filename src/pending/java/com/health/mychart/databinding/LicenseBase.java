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
 * Row with an icon and text for one License. The model is kept in mLicense.
 */
public abstract class LicenseBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final MaterialTextView text;
  public License mLicense;

  public LicenseBase(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout container
      , AppCompatImageView icon
      , MaterialTextView text
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  /**
   * Accepts null. What a null license shows is up to the subclass.
   */
  public abstract void setLicense(@Nullable License license);
}
