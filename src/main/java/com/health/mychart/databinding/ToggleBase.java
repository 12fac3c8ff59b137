/*
 * Holds a toggle row's root layout, indicator view, expand icon and title text in final fields set
 * once by the constructor, and three bindable values (a label and two Booleans for enabled and
 * selected), each with an abstract setter. Only the selected value has a getter, which returns
 * mSelected as stored, null included.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ToggleBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;
  @NonNull
  public final View vwIndicator;
  @NonNull
  public final AppCompatImageView imgExpand;
  @NonNull
  public final MaterialTextView titleText;
  public String mLabel;

  public Boolean mEnabled;

  public Boolean mSelected;

  public ToggleBase(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout clRoot
      , View vwIndicator
      , AppCompatImageView imgExpand
      , MaterialTextView titleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.vwIndicator = vwIndicator;
    this.imgExpand = imgExpand;
    this.titleText = titleText;
  }

  public abstract void setLabel(@Nullable String label);

  /**
   * Boolean rather than boolean, so null is a legal argument that an implementation must handle.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }
}
