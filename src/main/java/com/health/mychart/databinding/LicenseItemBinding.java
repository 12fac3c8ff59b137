/*
 * Binds one license row by putting the license's type string into tvLicenseType. setLicense sets
 * bit 0x1 and requests a rebind, and executeBindings reads the type only when 0x1 or the 0x2
 * invalidate bit is set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class LicenseItemBinding extends RowLicenseTitleBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 2, the arrow image, is looked up by ID; slots 0 and 1 are the bound views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_right_arrow, 2);
  }

  public LicenseItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public LicenseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      );
    // Only the two bound views have their lookup tags cleared.
    this.clRootContainer.setTag(null);
    this.tvLicenseType.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone is enough because mask 0x3 includes it.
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
    // 43 is the only variable id accepted; any other returns false.
    if (43 == variableId) {
      setLicense((com.health.ddmfv.model.licenses.License) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLicense(com.health.ddmfv.model.licenses.License license) {
    this.mLicense = license;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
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
    java.lang.String licenseType = null;
    com.health.ddmfv.model.licenses.License license = mLicense;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null license leaves licenseType null, so setText below clears the text view.
        if (license != null) {
          // read license.type
          licenseType = license.getType();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLicenseType, licenseType);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): license
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
