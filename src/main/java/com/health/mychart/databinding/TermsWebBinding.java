/*
 * Holds the views of a terms screen that contains a WebView but binds no data. There are no
 * variables, observed fields or expressions, so executeBindings only clears the dirty flags. Slots
 * 1–5 are looked up by ID and passed to the base class; slot 0 is the root MotionLayout.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class TermsWebBinding extends WebViewScreenBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.tv_terms, 2);
    sViewsWithIds.put(R.id.vw_sep, 3);
    sViewsWithIds.put(R.id.sv_main, 4);
    sViewsWithIds.put(R.id.wv_terms, 5);
  }

  /**
   * Root view kept here, not in the base class; its lookup tag is cleared below.
   */
  public final androidx.constraintlayout.motion.widget.MotionLayout mboundView0;

  public TermsWebBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public TermsWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.core.widget.NestedScrollView) bindings[4]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (android.view.View) bindings[3]
      , (android.webkit.WebView) bindings[5]
      );
    this.mboundView0 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; it keeps hasPendingBindings true until the next executeBindings.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every id without storing the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, ending the pending state that invalidateAll started.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
