/*
 * Binds one award row from an AwardsList item. The description goes to a plain text view, and the
 * award name appears either as plain text or as a web link, depending on whether the item's URL is
 * empty. Setting awards marks bit 0x1 and requests a rebind. executeBindings snapshots and clears
 * the flags, then writes all four view properties whenever 0x1 or the 0x2 invalidate bit is set.
 * No observable fields are registered, so changes inside an AwardsList object only show after
 * setAwards or invalidateAll.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class AwardItemBinding extends AwardsBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 4, the root container, is looked up by ID; slots 0–3 are the bound views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_root_container, 4);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  public final com.google.android.material.textview.MaterialTextView mboundView3;

  public AwardItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public AwardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so onFieldChange never has a field to handle.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (com.health.ddmfv.customview.weblink.WebLinkView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvAwardName.setTag(null);
    this.webLinkView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone is enough because the only mask used, 0x3, includes it.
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
    // 40 is the only variable id accepted; any other returns false.
    if (40 == variableId) {
      setAwards((com.health.ddmfv.model.awards.AwardsList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAwards(com.health.ddmfv.model.awards.AwardsList awards) {
    this.mAwards = awards;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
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
    boolean awardsUrlTextUtilsIsEmptyAwardsUrl = false;
    com.health.ddmfv.model.awards.AwardsList awards = mAwards;
    int textViewGONEWebLinkViewVISIBLE = 0;
    java.lang.String awardsAwardDescription = null;
    java.lang.String awardsAwardName = null;
    java.lang.String awardsUrl = null;
    int textViewVISIBLEWebLinkViewGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null awards leaves every string null; TextUtils.isEmpty(null) is true, so the plain
        // name view is shown with no text and the web link is hidden.
        if (awards != null) {
          // read awards.awardDescription
          awardsAwardDescription = awards.getAwardDescription();
          // read awards.awardName
          awardsAwardName = awards.getAwardName();
          // read awards.url
          awardsUrl = awards.getUrl();
        }


        // read TextUtils.isEmpty(awards.url)
        awardsUrlTextUtilsIsEmptyAwardsUrl = android.text.TextUtils.isEmpty(awardsUrl);
        if((dirtyFlags & 0x3L) != 0) {
            if(awardsUrlTextUtilsIsEmptyAwardsUrl) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(awardsUrlTextUtilsIsEmptyAwardsUrl) {
                    dirtyFlags |= 0x4L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read TextUtils.isEmpty(awards.url) ? View.VISIBLE : View.GONE
        textViewGONEWebLinkViewVISIBLE = ((awardsUrlTextUtilsIsEmptyAwardsUrl) ? (0) : (8));
        // read TextUtils.isEmpty(awards.url) ? View.GONE : View.VISIBLE
        textViewVISIBLEWebLinkViewGONE = ((awardsUrlTextUtilsIsEmptyAwardsUrl) ? (8) : (0));
    }
    // Example: a url that is null or "" makes tvAwardName 0 (VISIBLE) and webLinkView 8 (GONE); a
    // non-empty url reverses them. The name is written to both views so whichever one is visible
    // shows it.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, awardsAwardDescription);
      this.tvAwardName.setVisibility(textViewGONEWebLinkViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwardName, awardsAwardName);
      this.webLinkView.setVisibility(textViewVISIBLEWebLinkViewGONE);
      this.webLinkView.setWebText(awardsAwardName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): awards
      flag 1 (0x2L): invalidateAll
      flag 2 (0x4L): TextUtils.isEmpty(awards.url) ? View.VISIBLE : View.GONE
      flag 3 (0x8L): TextUtils.isEmpty(awards.url) ? View.VISIBLE : View.GONE
      flag 4 (0x10L): TextUtils.isEmpty(awards.url) ? View.GONE : View.VISIBLE
      flag 5 (0x20L): TextUtils.isEmpty(awards.url) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
