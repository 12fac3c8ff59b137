/*
 * Holds the views of one contact row (a phone container, a tag flexbox, an icon and two text
 * views) and leaves binding a Phone model to a subclass through setPhone. The constructor stores
 * each view once in a final field, so callers can read the views directly but can never swap them.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class RowContactInfoBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout phoneContainer;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout tagsLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView phoneIcon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView numberText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView labelText;

  /**
   * Public and nullable, so code may read null here before any phone is set. Assigning the field
   * directly skips whatever the setPhone implementation does.
   */
  @Nullable
  public com.health.ddmfv.model.location.Phone mPhone;

  public RowContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout phoneContainer, FlexboxLayout tagsLayout, AppCompatImageView phoneIcon,
      MaterialTextView numberText, MaterialTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneContainer = phoneContainer;
    this.tagsLayout = tagsLayout;
    this.phoneIcon = phoneIcon;
    this.numberText = numberText;
    this.labelText = labelText;
  }

  public abstract void setPhone(@Nullable com.health.ddmfv.model.location.Phone phone);
}
