/*
 * Shows or hides three views of a privacy policy screen from three Boolean LiveData values of one
 * view model. Changes in the error, loading and retry LiveData, watched in local slots 0, 1 and 2,
 * set bits 1, 2 and 4. setViewModel sets bit 8, and invalidateAll sets bit 0x10. executeBindings
 * takes and clears these bits. For each LiveData whose own bit, the view model bit or the
 * invalidate bit is set, it re-registers that LiveData, reads its value and sets one view's
 * visibility: error drives headerText, loading drives progressIndicator, and retry drives webView.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.health.ddmfv.ui.privacypolicy.PrivacyPolicyViewModel;

import org.welmevel.mychart.R;

public class FragmentPrivacyPolicyBindingImpl extends PrivacyPolicyBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 7 of the 8-slot array from mapBindings are views found by id with nothing bound to
   * them. Slots 0 to 3 are the views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 4);
    sViewsWithIds.put(R.id.tv_terms, 5);
    sViewsWithIds.put(R.id.vw_sep, 6);
    sViewsWithIds.put(R.id.sv_main, 7);
  }

  public long mDirtyFlags = -1L;

  public FragmentPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the count of local observer slots, one for each LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 3
    , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
    , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
    , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
    , (androidx.core.widget.NestedScrollView) bindings[7]
    , (com.google.android.material.textview.MaterialTextView) bindings[2]
    , (com.google.android.material.textview.MaterialTextView) bindings[5]
    , (android.view.View) bindings[6]
    , (android.webkit.WebView) bindings[3]
    );
    this.motionLayout.setTag(null);
    this.progressIndicator.setTag(null);
    this.headerText.setTag(null);
    this.webView.setTag(null);
    setRootTag(root);
    // Sets bit 0x10, which is part of all three masks, so the first pass registers every LiveData
    // and sets every visibility.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot number matches the one used in updateLiveDataRegistration, so a change in one
    // LiveData sets only its own bit. Unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstLiveData((LiveData) object, fieldId);
      case 1 :
        return onChangeSecondLiveData((LiveData) object, fieldId);
      case 2 :
        return onChangeThirdLiveData((LiveData) object, fieldId);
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
    // Any other id returns false. A non-null value of the wrong type fails the cast with
    // ClassCastException.
    if (74 == variableId) {
      setViewModel((PrivacyPolicyViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Returns true only for fieldId 0, after setting bit 1; any other fieldId leaves the flags
   * unchanged.
   */
  public final boolean onChangeFirstLiveData(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Follows the same rule as onChangeFirstLiveData but sets bit 2, which only the 0x1a loading
   * mask tests.
   */
  public final boolean onChangeSecondLiveData(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Follows the same rule but sets bit 4, which only the 0x1c retry mask tests.
   */
  public final boolean onChangeThirdLiveData(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable PrivacyPolicyViewModel ViewModel) {
    this.privacyPolicy = ViewModel;
    synchronized(this) {
      // Bit 8 is in every mask, so a new view model makes the next pass re-register and re-read
      // all three LiveData objects.
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together under the lock means a change that arrives mid-pass
      // sets new bits and schedules another pass rather than being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.health.ddmfv.ui.privacypolicy.PrivacyPolicyViewModel viewModel = privacyPolicy;
    int liveDataErrorViewVISIBLEViewGONE = 0;
    int liveDataLoadingViewVISIBLEViewGONE = 0;
    int liveDataRetryViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData liveDataRetry = null;
    androidx.lifecycle.LiveData liveDataError = null;
    androidx.lifecycle.LiveData liveDataLoading = null;
    boolean liveDataErrorBoolean0 = false;
    boolean liveDataLoadingBoolean1 = false;
    boolean liveDataRetryBoolean2 = false;

    // 0x1f covers every bit, so this outer check skips the block only when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {



        // 0x19 is bits 1, 8 and 0x10. For example, if only the loading LiveData changes,
        // dirtyFlags is 0x2, this test fails, and headerText keeps its current visibility.
        if ((dirtyFlags & 0x19L) != 0) {
          // read viewModel.error
          liveDataError = null;
          if (viewModel != null) {
            // read viewModel.error
            liveDataError = viewModel.getError();
          }
          // Called even with a null view model. It then passes null and removes any observer in
          // slot 0 left from an earlier view model.
          updateLiveDataRegistration(0, liveDataError);
          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.error.getValue())
          liveDataErrorBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(liveDataError != null ? (Boolean) liveDataError.getValue() : null);
          if((dirtyFlags & 0x19L) != 0) {
            if(liveDataErrorBoolean0) {
                // These branch bits are set only in the local copy; mDirtyFlags was already
                // cleared and is not touched here.
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
          }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.error.getValue()) ? View.VISIBLE : View.GONE
            liveDataErrorViewVISIBLEViewGONE = ((liveDataErrorBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1a is bits 2, 8 and 0x10, that is, the loading change, a new view model, or a full
        // invalidate.
        if ((dirtyFlags & 0x1aL) != 0) {
          // read viewModel.loading

          liveDataLoading = null;
          if (viewModel != null) {
            // read viewModel.loading
            liveDataLoading = viewModel.getLoading();
          }
          updateLiveDataRegistration(1, liveDataLoading);
          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
          liveDataLoadingBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(liveDataLoading != null ? (Boolean) liveDataLoading.getValue() : null);
          if((dirtyFlags & 0x1aL) != 0) {
            if(liveDataLoadingBoolean1) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
          }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
            liveDataLoadingViewVISIBLEViewGONE = ((liveDataLoadingBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1c is bits 4, 8 and 0x10, that is, the retry change, a new view model, or a full
        // invalidate.
        if ((dirtyFlags & 0x1cL) != 0) {
          // read viewModel.retry
          liveDataRetry = null;
          if (viewModel != null) {
            // read viewModel.retry
            liveDataRetry = viewModel.getRetry();
          }
          updateLiveDataRegistration(2, liveDataRetry);
          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.retry.getValue())
          liveDataRetryBoolean2 = androidx.databinding.ViewDataBinding.safeUnbox(liveDataRetry != null ? (Boolean) liveDataRetry.getValue() : null);
          if((dirtyFlags & 0x1cL) != 0) {
            if(liveDataRetryBoolean2) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
          }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.retry.getValue()) ? View.VISIBLE : View.GONE
            liveDataRetryViewVISIBLEViewGONE = ((liveDataRetryBoolean2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // Each view update repeats the mask of the block that computed its value. Without that guard,
    // the untouched local default of 0, which is View.VISIBLE, would be applied.
    if ((dirtyFlags & 0x1aL) != 0) {

        this.progressIndicator.setVisibility(liveDataLoadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        this.headerText.setVisibility(liveDataErrorViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        this.webView.setVisibility(liveDataRetryViewVISIBLEViewGONE);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
}
