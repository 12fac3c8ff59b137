/*
 * Binds an AlertModel into a dialog layout: setAlert or setVariable stores the model and marks it
 * dirty, and executeBindings later reads two strings from it and writes them into the title and
 * body views. One long bitmask, read and written under synchronized(this), carries pending work
 * from the setters to the binding pass: bit 0x1 means the model changed and 0x2 means everything
 * must be rebound. Views are located once, in the constructor, through mapBindings and the id
 * table filled in the static block.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.health.ddmfv.customview.alert.AlertModel;

import org.welmevel.mychart.R;

public class AlertForgetUsernamePwdLayoutBindingImpl extends AlertDialogBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views with these ids get fixed slots 3 to 5 in the bindings array; slots 0 to 2 hold the
    // root and the two views whose text is bound, which is why the constructor casts them that
    // way.
    sViewsWithIds.put(R.id.cl_call_container, 3);
    sViewsWithIds.put(R.id.tv_forgot_username, 4);
    sViewsWithIds.put(R.id.tv_forgot_password, 5);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AlertForgetUsernamePwdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
    // Six is the size of the bindings array, one more than the highest slot used.
    this(bindingComponent, v, mapBindings(bindingComponent, v, 6, sIncludes, sViewsWithIds));
  }
  public AlertForgetUsernamePwdLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count because no observable fields are watched, which matches
    // onFieldChange returning false.
    super(bindingComponent, root, 0
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (com.google.android.material.textview.MaterialTextView) bindings[5]
      , (com.google.android.material.textview.MaterialTextView) bindings[4]
      );
    // Only the views written by bindings (slots 0 to 2) get their tag cleared; the views found by
    // id keep theirs.
    this.title.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.body.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll then forces a first pass
    // so both texts are set even if setAlert is never called.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing replaces the all-ones starting value with just the
      // full-rebind bit; executeBindings tests 0x3, so this bit alone rebinds both views.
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
    // Any other id returns false so the caller can tell the variable is not part of this layout; a
    // value that is not an AlertModel throws ClassCastException.
    if (18 == variableId) {
      setAlert((AlertModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlert(@Nullable AlertModel Alert) {
    this.mAlert = Alert;
    synchronized(this) {
      // Setting bit 0x1 under the lock lets a concurrent executeBindings either take the change
      // now or leave it for the next pass; the lock is released before listeners are notified and
      // a rebind is requested.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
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
      // Snapshot and clear happen under one lock, so a setter that runs after this point sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.health.ddmfv.customview.alert.AlertModel alert = mAlert;
    java.lang.String positiveButtonText = null;
    java.lang.String DescriptionAlertModel = null;

    // Example: setAlert on a binding with no pending work leaves the flags at 0x1, and 0x1 & 0x3
    // is 1, so both strings are read again from the new model.
    if ((dirtyFlags & 0x3L) != 0) {
        if (alert != null) {
          // read alert.getDescription()
          DescriptionAlertModel = alert.getDescription();
          // read alert.getPositiveButtonText()
          positiveButtonText = alert.getPositiveButtonText();
        }
    }
    // Reads and view writes sit in two blocks with the same mask, so the writes use the local
    // copies and never touch mAlert again.
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.title, positiveButtonText);
      com.health.ddmfv.customview.alert.AlertTextBindings.setHtmlText(this.body, DescriptionAlertModel);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): alert
      flag 1 (0x2L): null
    flag mapping end*/
}
