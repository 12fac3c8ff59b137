/*
 * Shows one place search result. The place's full text goes into the single text view through
 * highlightMatch, which also receives the name variable. Either setter (setName 0x1, setPlace 0x2)
 * or invalidateAll (0x4) makes executeBindings recompute. Because mask 0x7 covers all three bits,
 * any change reruns highlightMatch with both current values.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlaceItemBinding extends PlaceBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because both views are bound; none is looked up by ID.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  public final com.google.android.material.textview.MaterialTextView mboundView1;

  public PlaceItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public PlaceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class receives no views; this class keeps both bound views itself.
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Ids 57 and 53 map to name and place; any other id returns false.
    if (57 == variableId) {
      setName((java.lang.String) variable);
    }
    else if (53 == variableId) {
      setPlace((com.health.ddmfv.model.places.ApiPlace) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlace(com.health.ddmfv.model.places.ApiPlace place) {
    this.mPlace = place;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }
  @Override
  public void setName(java.lang.String name) {
    this.mName = name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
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
    java.lang.String name = mName;
    java.lang.String placeFullText = null;
    com.health.ddmfv.model.places.ApiPlace place = mPlace;

    if ((dirtyFlags & 0x7L) != 0) {

        // A null place passes a null full text to highlightMatch.
        if (place != null) {
          // read place.fullText
          placeFullText = place.getFullText();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      com.health.ddmfv.ui.searchplace.SearchPlaceBindings.highlightMatch(this.mboundView1, placeFullText, name);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): place
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
