/*
 * Binds an AlertModel to four text views inside a ConstraintLayout root. setAlert stores the
 * model, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the instance lock. When either bit is set, it
 * copies the model's texts into the views and hides titleView, linkView and actionView when their
 * source value is null. mDirtyFlags is the state shared by these calls, and each read or write of
 * it here is inside synchronized(this).
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.alert.AlertModel;
import com.health.ddmfv.customview.alert.AlertTextBindings;

public class AlertBindingImpl extends AlertLayoutBinding {
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // dirty bits; 0 when all bindings are current
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public AlertBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 5 entries: index 0 is rootLayout and indices 1 to 4 are the
        // text views. Both the include and id tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AlertBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The text views reach the base in reverse index order: titleView is bindings[4],
        // messageView [3], linkView [2] and actionView [1]. The 0 is the count of observed fields,
        // matching onFieldChange, which reacts to none.
        super(bindingComponent, root,
                0,
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[1]
                );

        // Clears the tag on each bound view once it has been taken from bindings.
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linkView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first executeBindings pushes the alert, still null at this
        // point, into the views.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public boolean setVariable(int variableId, @Nullable Object value)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted. A value that is not an AlertModel throws
        // ClassCastException, while null passes through to setAlert.
        if (18 == variableId) {
            setAlert((AlertModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAlert(@Nullable AlertModel alert) {
        this.alert = alert;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 18 as setVariable, so observers of that property hear of the new value.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setAlert that lands during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AlertModel alert = this.alert;

        String alertNegativeButtonText = null;
        int alertTitleVisibility = 0;
        String alertDescription = null;
        int alertLinkVisibility = 0;
        String alertTitle = null;
        String alertPositiveButtonText = null;
        int alertActionVisibility = 0;

        // Either bit 0x1 from setAlert or 0x2 from invalidateAll leads to a full read of the
        // model. For example, flags of 0x2 after construction give 0x2 & 0x3 = 2, so the views are
        // filled.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null alert every text stays null, so all three visibilities computed below
            // become GONE.
            if (alert != null) {
                // read alert.negativeButtonText
                alertNegativeButtonText = alert.getNegativeButtonText();
                // read alert.description
                alertDescription = alert.getDescription();
                // read alert.positiveButtonText
                alertPositiveButtonText = alert.getPositiveButtonText();
                // read alert.title
                alertTitle = alert.getTitle();
            }

            // read alert.negativeButtonText == null
            boolean alertNegativeButtonTextIsNull = alertNegativeButtonText == null;
            // read alert.description == null
            boolean alertDescriptionIsNull = alertDescription == null;
            // read alert.title == null
            boolean alertTitleIsNull = alertTitle == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(alertNegativeButtonTextIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDescriptionIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertTitleIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read alert.negativeButtonText == null ? View.GONE : View.VISIBLE
                alertTitleVisibility = alertNegativeButtonTextIsNull ? View.GONE : View.VISIBLE;
                // read alert.description == null ? View.GONE : View.VISIBLE
                alertLinkVisibility = alertDescriptionIsNull ? View.GONE : View.VISIBLE;
                // read alert.title == null ? View.GONE : View.VISIBLE
                alertActionVisibility = alertTitleIsNull ? View.GONE : View.VISIBLE;
        }
        // All views are written in one pass: titleView gets the negative button text, messageView
        // the positive button text, linkView the description as HTML, and actionView the title.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setVisibility(alertTitleVisibility);
            TextViewBindingAdapter.setText(this.titleView, alertNegativeButtonText);
            TextViewBindingAdapter.setText(this.messageView, alertPositiveButtonText);
            AlertTextBindings.setHtmlText(this.linkView, alertDescription);
            this.linkView.setVisibility(alertLinkVisibility);
            TextViewBindingAdapter.setText(this.actionView, alertTitle);
            this.actionView.setVisibility(alertActionVisibility);
        }
    }
}
