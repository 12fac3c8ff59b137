/*
 * Holds the text-bearing views of an alert dialog layout in final fields, plus the AlertModel last
 * handed to setAlert, for a subclass that binds that model into those views.
 * AlertForgetUsernamePwdLayoutBindingImpl fills the fields from its mapped views and implements
 * setAlert by storing the model in mAlert and scheduling a rebind.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.alert.AlertModel;

public abstract class AlertDialogBase extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView body;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout callContainer;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView forgotPassword;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView forgotUsername;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;
  public AlertModel mAlert;

  /**
   * Takes the five views in an order that differs from the field order (title first, body third),
   * so a subclass must match positions, not field names, when it passes its mapped views.
   */
  public AlertDialogBase(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.textview.MaterialTextView title
      , androidx.constraintlayout.widget.ConstraintLayout callContainer
      , com.google.android.material.textview.MaterialTextView body
      , com.google.android.material.textview.MaterialTextView forgotPassword
      , com.google.android.material.textview.MaterialTextView forgotUsername
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.callContainer = callContainer;
    this.body = body;
    this.forgotPassword = forgotPassword;
    this.forgotUsername = forgotUsername;
  }

  /**
   * Null is allowed. AlertForgetUsernamePwdLayoutBindingImpl then binds null to both of its texts.
   */
  public abstract void setAlert(@Nullable AlertModel alert);
}
