/*
 * Binds one QuickMenu entry to a card. setQuickMenu, or setVariable with id 58, stores the entry,
 * sets bit 0x1 of dirtyFlags and requests a rebind. executeBindings then reads the entry's label
 * and icon id and writes them to labelText and the icon image. dirtyFlags is guarded by
 * synchronizing on the instance. invalidateAll sets bit 0x2, so the pass right after construction
 * reaches both views even with no entry set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.common.QuickMenu;
import com.health.ui.searchhome.SearchHomeBindingAdaptersKt;

import org.welmevel.mychart.R;

public class QuickMenuBindingImpl extends QuickMenuItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is found by view id and passed as the first view argument to the super
        // constructor.
        sViewsWithIds.put(R.id.cl_cl_quick_link_icon, 3);
    }

    /**
     * Starts at -1, so a pass is pending from the start. Bit 0x1 marks a new QuickMenu and bit 0x2
     * a full invalidation.
     */
    public long dirtyFlags = -1L;

    public QuickMenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public QuickMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[1], (MaterialCardView) bindings[0], (MaterialTextView) bindings[2]);
        this.icon.setTag(null);
        this.mcQuickLinkCard.setTag(null);
        this.labelText.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock, so a bit set by setQuickMenu on another thread is seen.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which still passes the 0x3 mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 58 is the quickMenu variable id. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (58 == variableId) {
            setQuickMenu((QuickMenu) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setQuickMenu(@Nullable QuickMenu quickMenu) {
        this.quickMenu = quickMenu;
        synchronized (this) {
            // Example: from 0, dirtyFlags becomes 1, and 1 & 0x3 is nonzero, so the next pass
            // reads the new entry.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags in one locked step, so a setQuickMenu during the pass
        // keeps its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = null;
        QuickMenu quick = this.quickMenu;
        String iconIconId = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null entry leaves label and icon id null, and both nulls are still passed on to
            // the image loader and the text setter.
            if (quick != null) {
                // read quick.label
                label = quick.getLabel();
                // read quick.iconId
                iconIconId = quick.getIconId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon id string goes to loadImage as is.
            SearchHomeBindingAdaptersKt.loadImage(this.icon, iconIconId);
            TextViewBindingAdapter.setText(this.labelText, label);
        }
    }
}
