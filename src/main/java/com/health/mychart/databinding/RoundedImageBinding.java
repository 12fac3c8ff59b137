/*
 * Holds just two views, an AppCompatImageView and a RelativeLayout. It declares no variable fields
 * or setters, so after construction it keeps only these views and whatever ViewDataBinding itself
 * stores.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class RoundedImageBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnBack;

  @NonNull
  public final android.widget.RelativeLayout container;

  public RoundedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.container = container;
  }
}
