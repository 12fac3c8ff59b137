/*
 * Binds a Permission into a row: setPermission or setVariable stores it and sets dirty bit 0x1,
 * and executeBindings reads its title and body, or null for both when the Permission is null, and
 * writes them into tvTitle and tvBody. No view is looked up by id, so sViewsWithIds is null and
 * the three slots are filled from the layout's bound views. Pending work is kept in mDirtyFlags
 * and read and written under synchronized(this).
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RowPermissionBindingImpl extends PermissionBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public RowPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
    // Three slots: 0 is the root container, 1 the title view and 2 the body view, as the later
    // setTag calls and the base constructor's casts show.
    this(bindingComponent, v, mapBindings(bindingComponent, v, 3, sIncludes, sViewsWithIds));
  }
  public RowPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      );
    this.clContainer.setTag(null);
    this.tvBody.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Leaves only the full-rebind bit; the first executeBindings then sees 0x2 & 0x3 = 2 and
      // sets both texts, to null if no Permission was given.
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
    // A value that is not a Permission throws ClassCastException; null is stored and later shows
    // as null text in both views.
    if (51 == variableId) {
      setPermission((com.health.ddmfv.model.onboarding.Permission) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPermission(@Nullable com.health.ddmfv.model.onboarding.Permission Permission) {
    this.mPermission = Permission;
    synchronized(this) {
      // The bit is set inside the lock so an executeBindings running at the same time either takes
      // it now or leaves it for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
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
    com.health.ddmfv.model.onboarding.Permission permission = mPermission;
    java.lang.String tvTitlePermisionTitle = null;
    java.lang.String tvBodyPermisionBody = null;

    // Each getter is guarded by a null check, so setting the Permission to null resets both views
    // to null text instead of leaving the earlier texts in place.
    if ((dirtyFlags & 0x3L) != 0) {



        // read permission != null ? permission.getBody() : null
        tvBodyPermisionBody = ((permission) != (null)) ? permission.getBody() : null;
        // read permission != null ? permission.getTitle() : null
        tvTitlePermisionTitle = ((permission) != (null)) ? permission.getTitle() : null;
    }
    // The view writes reuse the two locals, so each getter runs once per pass.
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.tvBody, tvBodyPermisionBody);
      TextViewBindingAdapter.setText(this.tvTitle, tvTitlePermisionTitle);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): permission
      flag 1 (0x2L): null
    flag mapping end*/
}
