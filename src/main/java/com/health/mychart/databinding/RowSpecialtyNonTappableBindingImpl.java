/*
 * Binds a caption string to the text view of a non-tappable specialty row. setCaption stores the
 * text, sets bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings clears
 * both and, if either was set, writes the caption through the stock TextViewBindingAdapter.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowSpecialtyNonTappableBindingImpl extends RowSpecialtyNonTappableBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because each view here is either the root or a bound view, so neither needs a lookup by
   * id.
   */
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView mTextView;

  public long mDirtyFlags = -1L;

  public RowSpecialtyNonTappableBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RowSpecialtyNonTappableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root layout, goes to the superclass as container; slot 1 is the text view kept
    // on this class.
    super(bindingComponent, root, 0
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    this.container.setTag(null);
    this.mTextView = (com.google.android.material.textview.MaterialTextView) bindings[1];
    this.mTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false. A non-String value fails the cast with ClassCastException.
    if (67 == variableId) {
      setCaption((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCaption(@Nullable String Caption) {
    this.caption = Caption;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String caption = this.caption;

    // 0x3 is bit 1 from setCaption plus bit 2 from invalidateAll; a null caption is passed on as
    // null.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView, caption);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
