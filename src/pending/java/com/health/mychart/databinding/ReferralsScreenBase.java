package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.activereferrals.OrderFilterViewModel;

/**
 * Views of the referrals screen and its OrderFilterViewModel. No abstract setter is declared for
 * the view model.
 */
public abstract class ReferralsScreenBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topContainer;
  @NonNull
  public final ConstraintLayout listContainer;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final MaterialTextView titleText;
  @NonNull
  public final MaterialTextView subtitleText;
  @NonNull
  public final MaterialTextView statusText;
  @NonNull
  public final View divider;
  public OrderFilterViewModel mViewModel;

  /**
   * The two ConstraintLayouts and the three MaterialTextViews share types, so the compiler does
   * not check their order.
   */
  public ReferralsScreenBase(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout topContainer
      , ConstraintLayout listContainer
      , AppCompatImageView icon
      , MaterialTextView titleText
      , MaterialTextView subtitleText
      , MaterialTextView statusText
      , View divider
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = topContainer;
    this.listContainer = listContainer;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.divider = divider;
  }
}
