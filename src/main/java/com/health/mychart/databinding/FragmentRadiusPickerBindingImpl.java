/*
 * Holds the views of a radius picker layout and accepts a RadiusPickerViewModel, but binds no data
 * to those views: executeBindings only clears dirtyFlags. The view references are passed to the
 * parent type from the bindings array in the constructor, and the only variable it takes is the
 * view model through setVariable or setViewModel.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.radiuspicker.RadiusPickerViewModel;

import org.welmevel.mychart.R;

public class FragmentRadiusPickerBindingImpl extends RadiusPickerBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Only bit 0x2 is ever set, by invalidateAll, and executeBindings clears it.
   */
  public long dirtyFlags = -1;

  public FragmentRadiusPickerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 slots; slots 1 to 5 come from the ids in sViewsWithIds, leaving slot 0 for
    // the root layout found by its tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentRadiusPickerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 0 means no LiveData observer slots, which is why onFieldChange never has a slot to
    // handle.
    super(bindingComponent, root, 0, (MaterialButton) bindings[5], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (NumberPicker) bindings[3], (MaterialTextView) bindings[1], (MaterialTextView) bindings[4]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_search_radius, 1);
    sViewsWithIds.put(R.id.img_close, 2);
    sViewsWithIds.put(R.id.np_search_radius, 3);
    sViewsWithIds.put(R.id.tv_miles, 4);
    sViewsWithIds.put(R.id.btn_apply, 5);
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
      boolean __s = true;
    // Variable id 74 is the only one accepted; any other id returns false.
    if (74 == variableId) {
      setViewModel((RadiusPickerViewModel) variable);
    }
    else {
      __s = false;
    }
    return __s;
  }

  /**
   * Only stores the reference; it sets no dirty bit and requests no rebind, so no view changes as
   * a result of this call.
   */
  public void setViewModel(@Nullable final RadiusPickerViewModel ViewModel) {
    this.radiusPickerModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    // No view depends on a variable, so a pass only marks the pending state as handled.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting a nonzero value makes hasPendingBindings report true until the next
      // executeBindings clears it.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
