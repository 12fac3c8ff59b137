/*
 * Binds a divider row whose layout declares no variables, so its only work is locating the divider
 * view once and keeping the pending-bindings state consistent. invalidateAll sets bit 1, and
 * executeBindings just clears it without touching any view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class RowDividerBindingImpl extends RowDividerBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1 of the 2-slot array from mapBindings is the divider view, found by id and handed to the
   * superclass; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_divider, 1);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mRoot;

  // runtime
  public long mDirtyFlags = -1L;

  public RowDividerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RowDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    , (android.view.View) bindings[1]
    );
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // Leaves bit 1 set, so hasPendingBindings stays true until the first executeBindings clears
    // it.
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
    // This layout declares no variables; every id is reported as set.
    return true;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound here, so clearing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
