/*
 * Binds one string into the text view of a tab button: setText or setVariable with id 26 stores it
 * in mText and marks bit 0x1, and executeBindings writes it to tvText through
 * TextViewBindingAdapter.setText. The root layout is slot 0 and the text view slot 1; no views are
 * looked up by id.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TabButtonLayoutBindingImpl extends TabButtonLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  public TabButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
    this(bindingComponent, v, mapBindings(bindingComponent, v, 2, sIncludes, sViewsWithIds));
  }
  public TabButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      );
    this.tvText.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // root here is the View parameter, which shadows the field assigned two lines above.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value with the full-rebind bit 0x2, which the 0x3 mask in
      // executeBindings treats the same as a text change.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Other ids return false; a value that is not a String throws ClassCastException.
    if (26 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(@Nullable java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags together under the lock means a setText that lands during
      // this pass sets a new bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = mText;
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.tvText, text);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): null
    flag mapping end*/
}
