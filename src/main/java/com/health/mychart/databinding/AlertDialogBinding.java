/*
 * Concrete alert dialog binding that maps the inflated view tree onto the base class fields, then
 * copies the AlertModel's title, description and positive-button text onto the views. setAlert and
 * invalidateAll set dirty bits under the lock and request a rebind; executeBindings takes and
 * clears those bits and rebinds when any is set. No fields are observed, so edits inside the model
 * show only after setAlert or invalidateAll runs again.
 */
package com.health.mychart.databinding;

import android.view.View;

import org.welmevel.mychart.R;

public class AlertDialogBinding extends AlertDialogBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4, the check box, is found by view id rather than by tag, which is why it is never
        // passed to setTag(null) below.
        sViewsWithIds.put(R.id.cb_dont_show_again, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AlertDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots, 0 to 4; slot 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AlertDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.btnPositive.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view even if setAlert is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 18 is handled. Its value must be an AlertModel or null, or the cast throws
        // ClassCastException; any other id returns false.
        if (18 == variableId) {
            setAlert((com.health.ddmfv.customview.alert.AlertModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlert(com.health.ddmfv.customview.alert.AlertModel Alert) {
        this.mAlert = Alert;
        synchronized(this) {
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
            // Reading and zeroing the flags in one locked step means a setter that runs during the
            // bind sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.health.ddmfv.customview.alert.AlertModel alert = mAlert;
        int alertTitleVisibility = 0;
        java.lang.String alertAlertModelActionTitle = null;
        java.lang.String alertAlertModelAlertTitle = null;
        boolean alertAlertModelAlertTitleIsNull = false;
        java.lang.String alertAlertModelText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null alert leaves every string null, so the title view is hidden and the
                // button, message and title receive null.
                if(alert != null) {
                    alertAlertModelText = alert.getDescription();
                    alertAlertModelActionTitle = alert.getPositiveButtonText();
                    alertAlertModelAlertTitle = alert.getTitle();
                }

                // Only a null title hides the view: a null title gives GONE, while an empty title
                // still gives VISIBLE.
                alertAlertModelAlertTitleIsNull = (alertAlertModelAlertTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(alertAlertModelAlertTitleIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the title is hidden when the alert has none
                alertTitleVisibility = ((alertAlertModelAlertTitleIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPositive, alertAlertModelActionTitle);
            com.health.ddmfv.customview.alert.AlertTextBindings.setHtmlText(this.messageText, alertAlertModelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, alertAlertModelAlertTitle);
            this.titleText.setVisibility(alertTitleVisibility);
        }
    }
}
