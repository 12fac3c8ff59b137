/*
 * Data-binding base for a category row: the subclass supplies the title text view and divider view
 * through the constructor, and sets the row's nullable string through setValue, which the public
 * field mValue holds.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

public abstract class RowSpecialtyItemCategoryBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSpecialityTitle;

  @NonNull
  public final View divider;

  @Nullable
  public java.lang.String mValue;

  public RowSpecialtyItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvSpecialityTitle, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpecialityTitle = tvSpecialityTitle;
    this.divider = divider;
  }

  /**
   * Implemented by the subclass; null is accepted.
   */
  public abstract void setValue(@Nullable java.lang.String value);
}
