/*
 * Binds one PatientEducationData item to a card row: its type picks the icon, and its title and
 * external-link flag go to the title text. setData stores the item, sets bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings clears both bits and rebinds when either
 * is present. No fields are observed, so changes inside the data object only show after setData or
 * invalidateAll is called again.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.WebLinkFormatter;
import com.health.ddmfv.model.patienteducation.PatientEducationData;
import com.health.app.ui.login.LoginBindingAdaptersKt;

import org.welmevel.mychart.R;

public class PatientEducationCardBinding extends RowLoginQuickLinksBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the card at slot 3 is looked up by id. Slots 0 to 2 are the root and the two bound views,
   * which the constructor untags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card_login_quick_links, 3);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mRoot;

  public long mDirtyFlags = -1L;

  public PatientEducationCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public PatientEducationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means there are no local observer slots, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
    , (com.google.android.material.card.MaterialCardView) bindings[3]
    , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
    , (com.google.android.material.textview.MaterialTextView) bindings[2]
    );
    this.icon.setTag(null);
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    // Any other id returns false and leaves the binding unchanged. A value of the wrong type fails
    // the cast.
    if (50 == variableId) {
      setData((PatientEducationData) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable PatientEducationData Data) {
    this.data = Data;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean dataExternalLink = null;
    com.health.ddmfv.model.patienteducation.PatientEducationData data = this.data;
    java.lang.String dataTitle = null;
    java.lang.String dataType = null;

    // 0x3 is bit 1 from setData plus bit 2 from invalidateAll. A null item leaves type, title and
    // the link flag all null, and those nulls are still passed to both adapters below.
    if ((dirtyFlags & 0x3L) != 0) {



        if (data != null) {
          // read data.externalLink
          dataExternalLink = data.isExternalLink();
          // read data.title
          dataTitle = data.getTitle();
          // read data.type
          dataType = data.getType();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        LoginBindingAdaptersKt.setImageByName(this.icon, dataType);
        WebLinkFormatter.applyExternalLink(this.titleText, dataTitle, dataExternalLink);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
