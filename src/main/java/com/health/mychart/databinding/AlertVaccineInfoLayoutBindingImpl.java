/*
 * Fills a checkable-text layout from an alert model: the alert's positive button text, description
 * and title go into three text views, and the title view is hidden when the title is null.
 * setAlert or setVariable stores the alert, marks a dirty bit and requests a rebind.
 * executeBindings later takes the pending bits under the object lock, reads the alert once and
 * pushes the values to the views. No field inside the alert is observed, so changes within an
 * alert object appear only after the alert is set again or invalidateAll runs.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class AlertVaccineInfoLayoutBindingImpl extends CheckableTextBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the checkbox is found by resource id, into slot 4. The root at slot 0 and slots 1 to 3
    // are found through binding tags, and the constructor clears those tags after casting.
    sViewsWithIds.put(R.id.cb_dont_show_again, 4);
  }

  public final ConstraintLayout mboundView0;

  public AlertVaccineInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a five-element array (slots 0 to 4) from the inflated root, and the second
    // constructor unpacks it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public AlertVaccineInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the count of observed fields; this layout observes none, which is why onFieldChange
    // has no cases.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    this.primaryText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 forces a whole-layout refresh. executeBindings tests 0x3, so either this bit or
      // the alert bit 0x1 rebinds all four view properties.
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
      // Only variable id 18 is accepted; any other id changes nothing and returns false.
      if (18 == variableId) {
        setAlert((com.health.ddmfv.customview.alert.AlertModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setAlert(com.health.ddmfv.customview.alert.AlertModel Alert) {
    this.mAlert = Alert;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners are notified for id 18, then requestRebind only schedules executeBindings instead
    // of running it now.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the bits in one locked step means a setAlert that lands during this
      // pass keeps its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String alertPositiveButtonText = null;
    java.lang.String alertDescription = null;
    boolean alertTitleIsEmpty = false;
    java.lang.String alertTitle = null;
    com.health.ddmfv.customview.alert.AlertModel alert = mAlert;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null alert all three strings stay null, so the text views are set to null
                // and the title view is hidden.
                if (alert != null) {
                  // read alert.positiveButtonText
                  alertPositiveButtonText = alert.getPositiveButtonText();
                  // read alert.description
                  alertDescription = alert.getDescription();
                  // read alert.title
                  alertTitle = alert.getTitle();
                }


                // read alert.title == null
                alertTitleIsEmpty = (alertTitle) == (null);
        if((dirtyFlags & 0x3L) != 0) {
          if(alertTitleIsEmpty) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
    }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, alertPositiveButtonText);
            com.health.ddmfv.customview.alert.AlertTextBindings.setHtmlText(this.secondaryText, alertDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, alertTitle);
            // Only a null title hides the view; the check does not look at length. Example: alert
            // with a title gives VISIBLE, and a null alert gives a null title and GONE.
            this.tertiaryText.setVisibility(((alertTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): alert
      flag 1 (0x2L): null
      flag 2 (0x4L): alert.title != null
      flag 3 (0x8L): alert.title == null
    flag mapping end*/
}
