/*
 * Keeps the card, inner container, icon and message text view of an alert card layout, plus a
 * message string, for a subclass that binds that string. CardInfoAlertLayoutBindingImpl supplies
 * the views through the constructor and implements setMessage by storing the text in mMessageText
 * and rendering it into messageView.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardAlertBase extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView card;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView messageView;
  public String mMessageText;

  /**
   * card comes first, and in CardInfoAlertLayoutBindingImpl it is slot 0, the root view.
   */
  public CardAlertBase(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.card.MaterialCardView card
      , androidx.constraintlayout.widget.ConstraintLayout container
      , androidx.appcompat.widget.AppCompatImageView icon
      , com.google.android.material.textview.MaterialTextView messageView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.icon = icon;
    this.messageView = messageView;
  }

  /**
   * Accepts null; the shown implementation passes the value on to the message view as it is.
   */
  public abstract void setMessage(@Nullable String messageText);
}
