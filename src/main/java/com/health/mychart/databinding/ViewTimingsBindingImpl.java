/*
 * Binds one Hours value to a timings row of two icons and two texts, each set by a HoursBindings
 * adapter that receives the whole Hours object. setHours stores it, sets bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings clears both and, if either was set,
 * calls all four adapters in one pass. No fields are observed, so changes inside an Hours object
 * need another setHours or invalidateAll.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.timingsview.HoursBindings;
import com.health.ddmfv.model.location.Hours;

public class ViewTimingsBindingImpl extends HoursBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because all five views are the root or bound views, so none is looked up by id.
   */
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mRoot;

  public long mDirtyFlags = -1L;

  public ViewTimingsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ViewTimingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root, kept on this class; slots 1 to 4 go to the superclass.
    super(bindingComponent, root, 0
    , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
    , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
    , (com.google.android.material.textview.MaterialTextView) bindings[2]
    , (com.google.android.material.textview.MaterialTextView) bindings[4]
    );
    this.iconStart.setTag(null);
    this.iconEnd.setTag(null);
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.openText.setTag(null);
    this.closeText.setTag(null);
    setRootTag(root);
    // Bit 2 makes the first pass call the adapters even while hours is still null.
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
    // Any other id returns false. A value that is not an Hours fails the cast.
    if (40 == variableId) {
      setHours((Hours) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHours(@Nullable Hours Hours) {
    this.hours = Hours;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.health.ddmfv.model.location.Hours hours = this.hours;

    // 0x3 is bit 1 from setHours plus bit 2 from invalidateAll. A null hours is passed unchanged
    // to every adapter.
    if ((dirtyFlags & 0x3L) != 0) {

        HoursBindings.updateVisibility(this.iconStart, hours);
        HoursBindings.setStatusIcon(this.iconEnd, hours);
        HoursBindings.setOpenStatusText(this.openText, hours);
        HoursBindings.setStatusText(this.closeText, hours);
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
