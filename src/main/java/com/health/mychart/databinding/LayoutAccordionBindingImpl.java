/*
 * Binds a collapsible row header from three variables: label sets the title text, selected picks
 * the expand icon through setExpandIcon, and enabled shows or hides the indicator view. Each
 * setter sets its own dirty bit (0x1, 0x2, 0x4). executeBindings updates only the views whose bit
 * or the 0x8 invalidate bit is set, so changing one variable leaves the other views untouched.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutAccordionBindingImpl extends ToggleBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every one of the four views has a binding; none is looked up by ID.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public LayoutAccordionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutAccordionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order: 0 root, 1 indicator, 2 title, 3 expand image.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.view.View) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      );
    this.clRoot.setTag(null);
    this.vwIndicator.setTag(null);
    this.imgExpand.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in all three masks (0xa, 0xc, 0x9), so every view is rewritten.
        mDirtyFlags = 0x8L;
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
    // Ids 2, 34 and 20 map to label, selected and enabled; any other id returns false.
    if (2 == variableId) {
      setLabel((java.lang.String) variable);
    }
    else if (34 == variableId) {
      setSelected((java.lang.Boolean) variable);
    }
    else if (20 == variableId) {
      setEnabled((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLabel(java.lang.String label) {
    this.mLabel = label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setEnabled(java.lang.Boolean enabled) {
    this.mEnabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public void setSelected(java.lang.Boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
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
    java.lang.String label = mLabel;
    boolean selectedBoolean0 = false;
    java.lang.Boolean selected = mSelected;
    int viewGONEViewINVISIBLE = 0;
    java.lang.Boolean enabled = mEnabled;
    boolean enabledSafeUnboxEnabledBooleanValue = false;

    // 0xa = 0x2 selected | 0x8 invalidateAll.
    if ((dirtyFlags & 0xaL) != 0) {


      if((dirtyFlags & 0xaL) != 0) {
          // A null selected unboxes to false.
          selectedBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(selected);
      }
    }
    // 0xc = 0x4 enabled | 0x8 invalidateAll.
    if ((dirtyFlags & 0xcL) != 0) {


      enabledSafeUnboxEnabledBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
      if((dirtyFlags & 0xcL) != 0) {
          if(enabledSafeUnboxEnabledBooleanValue) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
      }
      // Null or false enabled gives View.INVISIBLE, which keeps the indicator's space in the
      // layout, unlike GONE; true gives 0 (VISIBLE).
      if(enabledSafeUnboxEnabledBooleanValue) {
          viewGONEViewINVISIBLE = 0;
      }
      else {
          viewGONEViewINVISIBLE = View.INVISIBLE;
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.vwIndicator.setVisibility(viewGONEViewINVISIBLE);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      com.health.app.ui.providerdetails.ProviderDetailsBindings.setExpandIcon(this.imgExpand, selectedBoolean0);
    }
    // 0x9 = 0x1 label | 0x8 invalidateAll.
    if ((dirtyFlags & 0x9L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, label);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): label
      flag 1 (0x2L): selected
      flag 2 (0x4L): enabled
      flag 3 (0x8L): invalidateAll
      flag 4 (0x10L): enabled.safeUnbox() ? View.VISIBLE : View.INVISIBLE
      flag 5 (0x20L): enabled.safeUnbox() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
