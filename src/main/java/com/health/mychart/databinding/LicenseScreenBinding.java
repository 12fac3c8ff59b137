/*
 * Feeds the license list of a LicenseListViewModel into the screen's RecyclerView through
 * bindLicenses. getLicenses() is read as a plain value, not observed. The list is therefore pushed
 * again only when setLicenseViewModel (0x1) or invalidateAll (0x2) marks the binding dirty and a
 * rebind runs.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class LicenseScreenBinding extends FragmentLicenseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2–6 are looked up by ID; only slot 0, the root MotionLayout, and slot 1, the
   * RecyclerView, are bound.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_back, 2);
    sViewsWithIds.put(R.id.tv_terms, 3);
    sViewsWithIds.put(R.id.sv_main, 4);
    sViewsWithIds.put(R.id.cl_scroll_container, 5);
    sViewsWithIds.put(R.id.tv_description, 6);
  }

  public LicenseScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public LicenseScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so later changes to the license list are not picked up automatically.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (androidx.core.widget.NestedScrollView) bindings[4]
      , (com.google.android.material.textview.MaterialTextView) bindings[6]
      , (com.google.android.material.textview.MaterialTextView) bindings[3]
      );
    this.motionLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 74 is the only variable id accepted; any other returns false.
    if (74 == variableId) {
      setLicenseViewModel((com.health.ddmfv.ui.license.LicenseListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLicenseViewModel(com.health.ddmfv.ui.license.LicenseListViewModel licenseViewModel) {
    this.mLicenseViewModel = licenseViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(74);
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
    java.util.List<com.health.ddmfv.model.licenses.License> licenseViewModelLicenses = null;
    com.health.ddmfv.ui.license.LicenseListViewModel licenseViewModel = mLicenseViewModel;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null view model leaves the list null, and bindLicenses is still called with that null.
        if (licenseViewModel != null) {
          // read licenseViewModel.getLicenses()
          licenseViewModelLicenses = licenseViewModel.getLicenses();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.health.ddmfv.ui.license.LicenseBindingsKt.bindLicenses(this.recyclerView, licenseViewModelLicenses);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): licenseViewModel
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
