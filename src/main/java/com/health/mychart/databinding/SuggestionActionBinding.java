/*
 * Binds one SuggestionActionType onto a single see-more text view, btnSeeMore; the abstract setter
 * leaves storing the value and rebinding to the subclass.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.enums.SuggestionActionType;

public abstract class SuggestionActionBinding extends ViewDataBinding {
  public final MaterialTextView btnSeeMore;

  /**
   * Public, so it can also be written without going through the setter.
   */
  public SuggestionActionType mSuggestionActionType;

  public SuggestionActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView btnSeeMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSeeMore = btnSeeMore;
  }

  public abstract void setSuggestionActionType(SuggestionActionType suggestionActionType);
}
