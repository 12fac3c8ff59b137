/*
 * Holds seven views of a referrals screen (two constraint layouts, a close icon, three text views
 * and a divider) in final fields filled once by the constructor. It keeps an OrderFilterViewModel
 * in the public mReferralsViewModel field but declares no setter for it and no abstract methods of
 * its own.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.activereferrals.OrderFilterViewModel;

public abstract class ReferralsScreenBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topContainer;
  @NonNull
  public final ConstraintLayout clRoot;
  @NonNull
  public final AppCompatImageView imgClose;
  @NonNull
  public final MaterialTextView tvProvider;
  @NonNull
  public final MaterialTextView tvSchedulingTicket;
  @NonNull
  public final MaterialTextView statusText;
  @NonNull
  public final View divider;
  public OrderFilterViewModel mReferralsViewModel;

  /**
   * The first two parameters are both ConstraintLayouts, so passing them in swapped order still
   * compiles but stores each view in the other field.
   */
  public ReferralsScreenBase(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout topContainer
      , ConstraintLayout clRoot
      , AppCompatImageView imgClose
      , MaterialTextView tvProvider
      , MaterialTextView tvSchedulingTicket
      , MaterialTextView statusText
      , View divider
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = topContainer;
    this.clRoot = clRoot;
    this.imgClose = imgClose;
    this.tvProvider = tvProvider;
    this.tvSchedulingTicket = tvSchedulingTicket;
    this.statusText = statusText;
    this.divider = divider;
  }
}
