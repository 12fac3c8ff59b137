/*
 * Binds one String label onto the text view of a bullet row and tracks pending work in a
 * dirty-flag bitmask. setLabel, reached directly or through setVariable, stores the label and sets
 * bit 0x1; invalidateAll sets bit 0x2. Each of these asks for a rebind. executeBindings then
 * copies and clears the mask under the object's lock and writes the label to the text view when
 * either bit was set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class BulletItemBinding extends TextLabelBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The bullet image gets slot 2 of the bindings array, which the second constructor casts
        // back to an image view.
        sViewsWithIds.put(R.id.iv_bullet, 2);
    }
    // views
    public final ConstraintLayout rootLayout;

    public BulletItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are requested: 0 is the root layout, 1 the text view and 2 the bullet image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BulletItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (MaterialTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh with no variable changed, yet it still matches the
                // 0x3 mask in executeBindings, so the text is rewritten from the current label,
                // even when that label is null.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 48 is the binding id of the label variable
        if (48 == variableId) {
            // Any other id leaves variableSet false so the caller learns this binding has no such
            // variable; for id 48 the value must be a String or the cast fails.
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.label;
        // Example: after setLabel alone the mask is 0x1, and 0x1 & 0x3 is 1, so the text is set; a
        // mask of 0 skips the update.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.text, label);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
    flag mapping end*/
}
