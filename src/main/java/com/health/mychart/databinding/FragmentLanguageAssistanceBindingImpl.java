/*
 * Feeds the view model's languages LiveData into rvLanguages through
 * RecyclerViewBindingsKt.setLanguageList; the rest of the 17 captured views are passed to the
 * parent type without being bound to data here. setViewModel and LiveData changes set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears the bits, registers the
 * languages LiveData in observer slot 0 again, and pushes its current value to the list. The only
 * mask used covers all three bits, so any recorded change refreshes the list.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.app.ui.languageassistance.LanguageAssistanceViewModel;
import com.health.app.ui.languageassistance.RecyclerViewBindingsKt;

import java.util.ArrayList;

import org.welmevel.mychart.R;

public class FragmentLanguageAssistanceBindingImpl extends LanguageAssistanceBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 means the languages value changed, 0x2 the view model was replaced and 0x4 a full
   * refresh.
   */
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootView;
  
  public FragmentLanguageAssistanceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 17 slots; slots 2 to 16 come from the ids in sViewsWithIds, leaving slots 0
    // and 1 for the root layout and the language list, which are found by tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public FragmentLanguageAssistanceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 1 is the single LiveData observer slot used for the languages list.
    super(bindingComponent, root, 1, (MaterialButton) bindings[16], (MaterialButton) bindings[10], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[12], (TextView) bindings[2], (AppCompatImageView) bindings[3], (MaterialTextView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[13], (MaterialTextView) bindings[14], (RecyclerView) bindings[1], (NestedScrollView) bindings[4], (MaterialTextView) bindings[9], (MaterialTextView) bindings[15], (View) bindings[11]);
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.rvLanguages.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.cl_contact_container, 5);
    sViewsWithIds.put(R.id.cl_contact_header, 6);
    sViewsWithIds.put(R.id.iv_contact_us, 7);
    sViewsWithIds.put(R.id.iv_contact_title, 8);
    sViewsWithIds.put(R.id.tv_contact_subtitle, 9);
    sViewsWithIds.put(R.id.btn_helpline_call, 10);
    sViewsWithIds.put(R.id.view_divider, 11);
    sViewsWithIds.put(R.id.cl_language_header, 12);
    sViewsWithIds.put(R.id.iv_language, 13);
    sViewsWithIds.put(R.id.iv_language_title, 14);
    sViewsWithIds.put(R.id.tv_language_subtitle, 15);
    sViewsWithIds.put(R.id.btn_assistance_call, 16);
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // Slot 0 is the only observer slot, so any other localFieldId returns false.
    switch (localFieldId) {
      case 0: {
        return onLanguagesChanged((androidx.lifecycle.LiveData) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
      boolean __s = true;
    if (74 == variableId) {
      setViewModel((LanguageAssistanceViewModel) variable);
    }
    else {
      __s = false;
    }
    return __s;
  }

  public final boolean onLanguagesChanged(final androidx.lifecycle.LiveData liveDataLanguages,
      final int fieldId) {
    // Only fieldId 0, a change of the whole value, marks bit 0x1; other ids report no change.
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Setting 0x2 makes the next pass read getLanguages from the new model and move observer slot 0
   * to that LiveData.
   */
  public void setViewModel(@Nullable final LanguageAssistanceViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Flags are copied and zeroed together under the lock, so a change arriving mid-pass schedules
    // another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ArrayList viewModelLanguagesGetValue = null;
    LanguageAssistanceViewModel viewModelObject = this.viewModel;
    androidx.lifecycle.LiveData viewModelLanguages = null;

    // 0x7 covers all three bits, so a data change, a new model or a full refresh all re-read the
    // list.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModelObject != null) {
          // read viewModel.languages
          viewModelLanguages = viewModelObject.getLanguages();
        }
        updateLiveDataRegistration(0, viewModelLanguages);


        // If the model or its LiveData is missing the value stays null, and that null is still
        // handed to setLanguageList on the list view.
        if (viewModelLanguages != null) {
          // read viewModel.languages.getValue()
          viewModelLanguagesGetValue = (ArrayList) viewModelLanguages.getValue();
        }
    }
    // Uses the same mask as the read above, so the list is updated exactly when a fresh value was
    // read.
    if ((dirtyFlags & 0x7L) != 0) {
      RecyclerViewBindingsKt.setLanguageList(this.rvLanguages, viewModelLanguagesGetValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls inside the 0x7 mask, so the first pass after construction fills the list.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
