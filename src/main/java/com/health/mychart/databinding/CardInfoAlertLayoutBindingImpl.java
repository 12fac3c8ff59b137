/*
 * Renders one message string into an alert card: setMessage or setVariable stores the text and
 * flags it, and the next executeBindings hands it to AlertTextBindings.setHtmlText along with
 * messageView. Pending work lives in the mDirtyFlags bitmask, read and cleared under
 * synchronized(this), with 0x1 for a new message and 0x2 for the full rebind requested by
 * invalidateAll.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class CardInfoAlertLayoutBindingImpl extends CardAlertBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The container and icon are found by id at slots 2 and 3, while slots 0 and 1 are the card
    // root and the message view, matching the casts in the constructor.
    sViewsWithIds.put(R.id.cl_alert_container, 2);
    sViewsWithIds.put(R.id.img_icon, 3);
  }

  public CardInfoAlertLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
    this(bindingComponent, v, mapBindings(bindingComponent, v, 4, sIncludes, sViewsWithIds));
  }
  public CardInfoAlertLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.card.MaterialCardView) bindings[0]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      );
    // Only the card and the message view carry slot tags to clear; the container and icon found by
    // id keep theirs.
    this.card.setTag(null);
    this.messageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the all-ones starting value so only the full-rebind bit remains; 0x2 & 0x3 is
      // 2, so the first pass writes the message even while it is still null.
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
    // Any other id returns false; a value that is not a String throws ClassCastException.
    if (17 == variableId) {
      setMessage((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable java.lang.String MessageText) {
    this.mMessageText = MessageText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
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
      // Clearing inside the same lock as the read means a setMessage that runs after this point
      // leaves its bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String messageText = mMessageText;
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      com.health.ddmfv.customview.alert.AlertTextBindings.setHtmlText(this.messageView, messageText);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): messageText
      flag 1 (0x2L): null
    flag mapping end*/
}
