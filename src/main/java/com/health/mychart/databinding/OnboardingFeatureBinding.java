/*
 * Holds view references for an onboarding step made of a banner image, heading, description, step
 * label and next button. It accepts a feature view model but binds none of its data to the views.
 * All five children are found by resource id, and executeBindings only clears the pending bits, so
 * view content comes from the layout or from code outside this binding.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class OnboardingFeatureBinding extends AppFeatureItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_location_banner, 1);
    sViewsWithIds.put(R.id.tv_location_heading, 2);
    sViewsWithIds.put(R.id.tv_location_description, 3);
    sViewsWithIds.put(R.id.tv_step, 4);
    sViewsWithIds.put(R.id.btn_next, 5);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public OnboardingFeatureBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 and the five id-mapped children at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public OnboardingFeatureBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The button, image and three text views are passed to the base class in a different order
    // from their slot numbers, so check the slot index before changing a cast.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a pending pass, which executeBindings clears without updating any view.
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
      // Variable id 74 is the only one accepted and goes to setFeature; any other id returns
      // false.
      if (74 == variableId) {
        setFeature((com.health.ddmfv.ui.onboarding.appfeature.AppFeatureOnboardingViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setFeature(com.health.ddmfv.ui.onboarding.appfeature.AppFeatureOnboardingViewModel Feature) {
    // Only stores the reference. It sets no dirty bit, notifies nobody, requests no rebind, and
    // executeBindings never reads mFeature.
    this.mFeature = Feature;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the bits lets hasPendingBindings return false after the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): feature
      flag 1 (0x2L): null
    flag mapping end*/
}
