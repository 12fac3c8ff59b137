/*
 * Binds an AlertModel to four text views. setAlert marks a dirty bit and requests a rebind, and
 * executeBindings later copies the model's title, description, button text and help-line number
 * into the views. mDirtyFlags is shared between the setter and the binding pass, and it is only
 * read or changed inside synchronized(this). The constructor maps the view tree once and calls
 * invalidateAll, so the first pass runs even if no alert is ever set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class AlertContactUsLayoutBindingImpl extends AlertBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 and 6 hold views with no binding expression, so mapBindings finds them by id.
        // Slots 0 to 4 are the root and the four text views, whose tags are cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_call_container, 5);
        sViewsWithIds.put(R.id.img_call, 6);
    }
    // views
    public final ConstraintLayout rootLayout;

    public AlertContactUsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 7-slot array, indexed as the other constructor
        // reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AlertContactUsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Once the references are held, the tags that let mapBindings find these views are
        // cleared, and setRootTag then links root to this binding.
        this.tvPositiveButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        this.tvHelpLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns, rather than ORs, bit 0x2, which forces every expression. The 0x3 mask in
     * executeBindings includes it, so a null alert still gets its views written.
     */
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
        // Id 18 is the alert variable. Any other id returns false and the value is ignored. A
        // value that is not an AlertModel throws ClassCastException on the cast.
        if (18 == variableId) {
            setAlert((com.health.ddmfv.customview.alert.AlertModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlert(com.health.ddmfv.customview.alert.AlertModel Alert) {
        this.alert = Alert;
        synchronized(this) {
            // Bit 0x1 records an alert change, and OR keeps a pending invalidate. For example,
            // flags 0x2 become 0x3, and the 0x3 mask is still nonzero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is registered and every
        // change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setAlert that arrives during this pass
        // sets its bit again and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alertHelpLineNumber = null;
        java.lang.String alertDescription = null;
        java.lang.String alertTitle = null;
        java.lang.String alertPositiveButtonText = null;
        com.health.ddmfv.customview.alert.AlertModel alert = this.alert;
        int alertShortTitleVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null alert leaves all four strings null, so each view receives null text.
                if (alert != null) {
                    // read alert.helpLineNumber
                    alertHelpLineNumber = alert.getHelpLineNumber();
                    // read alert.description
                    alertDescription = alert.getDescription();
                    // read alert.positiveButtonText
                    alertPositiveButtonText = alert.getPositiveButtonText();
                    // read alert.title
                    alertTitle = alert.getTitle();
                }

                // the title is hidden when the alert has none
                alertShortTitleVisibility = alertTitle == null ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Views are written only after all values are read, so every view in one pass reflects the
        // same alert.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositiveButton, alertPositiveButtonText);
            com.health.ddmfv.customview.alert.AlertTextBindings.setHtmlText(this.tvDescription, alertDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, alertTitle);
            this.tvTitle.setVisibility(alertShortTitleVisibility);
            com.health.ddmfv.customview.alert.AlertTextBindings.setTextOrDefault(this.tvHelpLine, alertHelpLineNumber);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
