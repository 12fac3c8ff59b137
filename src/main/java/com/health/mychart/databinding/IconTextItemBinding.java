/*
 * Binds a single string into a row with an icon and a divider: setText or setVariable stores it in
 * mText and sets dirty bit 0x1, and executeBindings copies it into tvText through
 * TextViewBindingAdapter.setText. The base class RowAdditionalServicesBinding receives the
 * divider, icon and text view in that order, and this class adds the root layout as mboundView0.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welmevel.mychart.R;

public class IconTextItemBinding extends RowAdditionalServicesBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Icon and divider are found by id at slots 2 and 3; slot 0 is the root layout and slot 1 the
    // text view.
    sViewsWithIds.put(R.id.img_icon, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public IconTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
    this(bindingComponent, v, mapBindings(bindingComponent, v, 4, sIncludes, sViewsWithIds));
  }
  public IconTextItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach the base constructor in the order 3, 2, 1, so the divider comes first even
    // though it has the highest slot.
    super(bindingComponent, root, 0
      , (android.view.View) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the full-rebind bit 0x2 alone; since executeBindings masks with 0x3, the first pass
      // writes tvText even if setText is never called, binding a null string.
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
    // Only id 70 is accepted here; anything else returns false, and a value that is not a String
    // throws ClassCastException.
    if (70 == variableId) {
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
    notifyPropertyChanged(70);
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
      // Reading and clearing the flags in one locked step keeps a setText that races with this
      // pass from being dropped: its bit lands after the clear and schedules another pass.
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
