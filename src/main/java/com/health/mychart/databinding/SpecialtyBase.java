/*
 * Holds a container and a SpecialtyTextView, set once through the constructor, plus a public
 * mSpecialtyText string field; setSpecialtyText is abstract, accepts null and is left to a
 * subclass to implement.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.SpecialtyTextView;

public abstract class SpecialtyBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final SpecialtyTextView specialtyView;
  public String mSpecialtyText;

  public SpecialtyBase(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout container
      , SpecialtyTextView specialtyView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.specialtyView = specialtyView;
  }

  public abstract void setSpecialtyText(@Nullable String specialtyText);
}
