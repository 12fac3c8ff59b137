/*
 * Binds an API error layout and works in two stages. Six views are fixed at construction: a retry
 * button, a ConstraintLayout and four text views. Three nullable variables, a loading flag, an
 * ApiError and an ErrorViewModel, each change through their own abstract setter.
 * LocationDetailsBinding holds one of these as its loadingState field, so that screen reaches
 * these views and setters through that field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class LayoutApiErrorViewBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton retryButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout errorLayout;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView messageText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView codeText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView actionText;

  /**
   * A boxed Boolean, so it has three states: null, true and false. Unboxing it while it is null
   * throws NullPointerException, so a null check must come before any primitive use.
   */
  @Nullable
  public java.lang.Boolean mLoading;

  @Nullable
  public com.health.ddmfv.model.common.ApiError mError;

  @Nullable
  public com.health.app.base.ErrorViewModel mViewState;

  /**
   * titleText, messageText, codeText and actionText all arrive as MaterialTextView, so only
   * argument position keeps them apart.
   */
  public LayoutApiErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton retryButton, ConstraintLayout errorLayout, MaterialTextView titleText,
      MaterialTextView messageText, MaterialTextView codeText, MaterialTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.errorLayout = errorLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.codeText = codeText;
    this.actionText = actionText;
  }

  /**
   * Abstract with no body in this class, as are the two setters below. The language requires any
   * concrete subclass to implement all three before it can be instantiated.
   */
  public abstract void setLoading(@Nullable java.lang.Boolean loading);

  public abstract void setError(@Nullable com.health.ddmfv.model.common.ApiError error);

  public abstract void setViewState(@Nullable com.health.app.base.ErrorViewModel viewState);
}
