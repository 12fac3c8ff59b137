/*
 * Binds one Boolean variable to the visibility of a no-results panel. Setting it marks a dirty bit
 * and requests a rebind; executeBindings then shows the container and the card when the value is
 * true and hides both when it is false or null. No LiveData is observed, so onFieldChange never
 * requests work.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class LayoutNoResultsMapViewBindingImpl extends ToggleTextsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: the selected variable, bit 1: full rebind.
    public long mDirtyFlags;
    /**
     * The root card view sits in slot 0 and is kept here because the parent constructor takes only
     * the container and the text views.
     */
    public final MaterialCardView cardView;

    static {
        // The four text views map to slots 2-5, and the container and card hold slots 1 and 0.
        sViewsWithIds.put(R.id.tv_no_results, 2);
        sViewsWithIds.put(R.id.tv_no_results_desc, 3);
        sViewsWithIds.put(R.id.tv_need_help, 4);
        sViewsWithIds.put(R.id.tv_map_call_help_line, 5);
    }

    public LayoutNoResultsMapViewBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutNoResultsMapViewBindingImpl(DataBindingComponent component,
                            View root, Object[] obj) {
        super(component, root, 0, (ConstraintLayout) obj[1], (MaterialTextView) obj[5], (MaterialTextView) obj[4], (MaterialTextView) obj[2], (MaterialTextView) obj[3]);
        // Every bit is set until invalidateAll below replaces it with the full rebind bit.
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.cardView = (MaterialCardView) obj[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 47 is handled. A non-Boolean value fails the cast, while null is accepted and
        // later unboxed as false.
        if (47 != variableId) {
            return false;
        }
        setVisible((Boolean) variable);
        return true;
    }

    @Override
    public void setVisible(Boolean bool) {
        this.visible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        int visibility;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.visible;
        // Mask 3 covers the variable bit and the full rebind bit. Example: setVisible(true) gives
        // visibility 0 for both views, and false or null gives 8.
        long selectedDirty = dirtyFlags & 3;
        if (selectedDirty != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool);
            if (selectedDirty != 0) {
                dirtyFlags |= safeUnbox ? 8 : 4;
            }
            visibility = safeUnbox ? 0 : 8;
        } else {
            visibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.container.setVisibility(visibility);
            this.cardView.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with bit 1, so the next pass applies the current value even if
            // setVisible was never called.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
