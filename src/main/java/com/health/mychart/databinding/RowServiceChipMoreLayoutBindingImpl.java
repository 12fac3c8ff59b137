/*
 * Binds two strings into a single chip: the body becomes the chip's text and the title its content
 * description. Each setter sets its own dirty bit (body 0x1, title 0x2), and executeBindings masks
 * the snapshot so a change to one string updates only its own property, while bit 0x4 from
 * invalidateAll updates both. The chip comes from slot 1 and the root layout from slot 0.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RowServiceChipMoreLayoutBindingImpl extends RowServiceChipMoreLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  public RowServiceChipMoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
    this(bindingComponent, v, mapBindings(bindingComponent, v, 2, sIncludes, sViewsWithIds));
  }
  public RowServiceChipMoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.health.ddmfv.customview.servicebadge.ServiceBadgeCustomChipView) bindings[1]
      );
    this.chip.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Here root is the constructor parameter, not the field assigned just above, because the
    // parameter shadows the field.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // With three flags, the full-rebind bit is 0x4 rather than 0x2 as in the single-variable
      // bindings.
      mDirtyFlags = 0x4L;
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
    // Id 70 sets the body and id 1 the title; other ids return false, and a value that is not a
    // String throws ClassCastException.
    if (70 == variableId) {
      setBody((java.lang.String) variable);
    }
    else if (1 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setBody(@Nullable java.lang.String Body) {
    this.mBody = Body;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    java.lang.String body = mBody;

    // Example: after only setTitle the flags are 0x2, and 0x2 & 0x5 is 0, so the chip text is left
    // alone while 0x2 & 0x6 updates the description; after invalidateAll, 0x4 passes both masks.
    if ((dirtyFlags & 0x5L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.chip, body);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 4

      if (getBuildSdkInt() >= 4) {
        this.chip.setContentDescription(title);
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): body
      flag 1 (0x2L): title
      flag 2 (0x4L): null
    flag mapping end*/
}
