/*
 * A splash-screen binding with no data variables: it passes the root layout, a background view, a
 * logo image and a Lottie animation view to ActivitySplashBinding and binds nothing afterwards.
 * invalidateAll and executeBindings only set and clear one dirty bit, so rebind requests finish
 * without touching any view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import org.welmevel.mychart.R;

public class LottieSliderBinding extends ActivitySplashBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.background_slider, 1);
    sViewsWithIds.put(R.id.iv_brand_logo, 2);
    sViewsWithIds.put(R.id.animationView, 3);
  }

  public LottieSliderBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the size of the bindings array; slot 0 holds the root, and slots 1 to 3 come from the
    // ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public LottieSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[3]
        , (View) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[2]
        );
    // Only the root has its tag cleared here; the three views mapped by id are left as they are.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, which matches the local field count of 0 passed to super.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
