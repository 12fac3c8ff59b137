/*
 * Binds a profile "more" layout with a container, a title text view and one nested
 * ProfileMoreItemBinding. It carries a nullable ProfileMoreState that changes through an abstract
 * setter.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public abstract class ProfileMoreBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMainContainer;

  /**
   * A nested binding rather than a view. Its own setProfileMoreState takes the same
   * ProfileMoreState type as this class's setter.
   */
  @NonNull
  public final com.health.mychart.databinding.ProfileMoreItemBinding moreItem;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvTitle;

  @Nullable
  public com.health.ddmfv.model.proxy.ProfileMoreState mProfileMoreState;

  public ProfileMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainContainer, ProfileMoreItemBinding moreItem, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainContainer = clMainContainer;
    this.moreItem = moreItem;
    this.tvTitle = tvTitle;
  }

  public abstract void setProfileMoreState(
      @Nullable com.health.ddmfv.model.proxy.ProfileMoreState profileMoreState);
}
