/*
 * Binds a Library into a link row: setLibrary or setVariable with id 42 stores it and sets bit
 * 0x1, and executeBindings reads the library's name, or null when the library is null, and passes
 * it to the WebLinkView's setWebText. The base class RowLibraryInfoBinding receives the container
 * found by id and the link view, and this class keeps the root layout as mboundView0.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class WebLinkItemBinding extends RowLibraryInfoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The container is the only view found by id and takes slot 2; slot 0 is the root and slot 1
    // the WebLinkView.
    sViewsWithIds.put(R.id.cl_root_container, 2);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public WebLinkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
    this(bindingComponent, v, mapBindings(bindingComponent, v, 3, sIncludes, sViewsWithIds));
  }
  public WebLinkItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (com.health.ddmfv.customview.weblink.WebLinkView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root and the link view are the slotted views written by bindings, so only they get their
    // tags cleared.
    this.mboundView0.setTag(null);
    this.webLinkView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-rebind bit, so the first pass calls setWebText even before any library
      // is set, with null as the name.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (42 == variableId) {
      // A value that is not a Library throws ClassCastException; null clears the name on the next
      // pass.
      setLibrary((com.health.ddmfv.model.licenses.Library) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLibrary(@Nullable com.health.ddmfv.model.licenses.Library Library) {
    this.mLibrary = Library;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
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
    com.health.ddmfv.model.licenses.Library library = mLibrary;
    java.lang.String libraryName = null;

    // The null check keeps a null library from throwing; for example, setLibrary(null) gives flags
    // 0x1, 0x1 & 0x3 is 1, and setWebText receives null.
    if ((dirtyFlags & 0x3L) != 0) {
        // read library != null ? library.getName() : null
        libraryName = ((library) != (null)) ? library.getName() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      this.webLinkView.setWebText(libraryName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): library
      flag 1 (0x2L): null
    flag mapping end*/
}
