/*
 * Binds a single profile "more" item with an icon, a RelativeLayout and a title text view. It
 * carries a nullable ProfileMoreState that changes through an abstract setter. ProfileMoreBinding
 * holds one of these as its moreItem field.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ProfileMoreItemBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final android.widget.RelativeLayout container;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;

  /**
   * Public and non-final. It holds null until assigned, so readers must allow for a missing state.
   */
  @Nullable
  public com.health.ddmfv.model.proxy.ProfileMoreState mProfileMoreState;

  public ProfileMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, RelativeLayout container, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setProfileMoreState(
      @Nullable com.health.ddmfv.model.proxy.ProfileMoreState profileMoreState);
}
