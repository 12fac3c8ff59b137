/*
 * Binds one string to a button that is itself the root view of its layout. setText stores the
 * string, sets bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings clears
 * both and applies the text through TextViewBindingAdapter when either was set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextButtonBinding extends SimpleTextBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final com.google.android.material.button.MaterialButton mButton;

  public long mDirtyFlags = -1L;

  public TextButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is enough because the only view the layout references is the root button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public TextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No views and no observer slots go to the superclass; the button is kept only on this class.
    super(bindingComponent, root, 0
    );
    this.mButton = (com.google.android.material.button.MaterialButton) bindings[0];
    this.mButton.setTag(null);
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
    // Any other id returns false. A non-String value fails the cast.
    if (69 == variableId) {
      setText((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setText(@Nullable String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(69);
    // Setting the same string again still sets the bit and rebinds, because there is no equality
    // check.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = this.text;

    // 0x3 is bit 1 from setText plus bit 2 from invalidateAll; a null text is passed through
    // unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mButton, text);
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
