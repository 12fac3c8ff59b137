/*
 * Holds the views of a layout with a title, a description, a close image, a separator and a
 * continue button, with no bound variables or observed data. The constructor hands the six mapped
 * views to the parent type; invalidateAll sets a single bit that executeBindings clears without
 * touching any view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class HomeContinueSchedulingLayoutBindingImpl extends ActionButtonsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  public HomeContinueSchedulingLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 slots; slots 1 to 5 come from the ids in sViewsWithIds and slot 0 is the
    // root layout found by its tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public HomeContinueSchedulingLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 0 means no LiveData observer slots, matching the onFieldChange below that never reports
    // a change.
    super(bindingComponent, root, 0, (MaterialButton) bindings[5], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[1], (View) bindings[4]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tv_scheduling_title, 1);
      sViewsWithIds.put(R.id.img_open_scheduling_close, 2);
      sViewsWithIds.put(R.id.tv_no_results_desc, 3);
      sViewsWithIds.put(R.id.vw_sep, 4);
      sViewsWithIds.put(R.id.btn_continue_to_schedule, 5);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
      // Returns true for every variable id and stores nothing, so callers cannot tell from the
      // result whether the layout uses the variable.
      return true; }

    @Override
    public void executeBindings() {
      // With no bound views there is nothing to refresh; zeroing the flags only ends the pending
      // state.
      synchronized(this) { this.dirtyFlags = 0;
      }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
            return true;
            }
        }
      return false; }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this binding uses; it stays set until executeBindings runs.
        synchronized(this) { dirtyFlags = 0x1L;
        }
      requestRebind();}
}
