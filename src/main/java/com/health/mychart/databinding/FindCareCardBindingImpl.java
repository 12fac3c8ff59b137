/*
 * Binds one FindCare entry to a card row. setFindCare, or setVariable with id 28, stores the item,
 * sets bit 0x1 of dirtyFlags and requests a rebind. executeBindings then reads the item's
 * external-link flag, title and type and writes them to the icon and the two text views. Both
 * texts receive the same title string, and the external-link flag decides which of the two is
 * visible. dirtyFlags is guarded by synchronizing on the instance. invalidateAll sets bit 0x2, so
 * the pass after construction writes every view.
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
import com.health.ddmfv.customview.weblink.WebLinkFormatter;
import com.health.ddmfv.model.findcare.FindCare;
import com.health.app.ui.findcare.FindCareViews;

import org.welmevel.mychart.R;

public class FindCareCardBindingImpl extends RowFindCareIntermediateBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are located by view id, and both are handed to the super constructor.
        sViewsWithIds.put(R.id.card_find_care_intermediate, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
    }

    /**
     * Root ConstraintLayout from slot 0. It is kept in this class rather than passed to the super
     * constructor.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so a pass is pending before anything is bound. Bit 0x1 marks a new FindCare
     * and bit 0x2 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public FindCareCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FindCareCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 2 and 3 are both MaterialTextView, so swapping them still compiles but exchanges
        // the two text views.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[4], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (View) bindings[5]);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces the first pass even if setFindCare is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock, so bits set by setFindCare on another thread are seen.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than ORing. 2 alone still passes the 0x3 mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 28 is the findCare variable id. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (28 == variableId) {
            setFindCare((FindCare) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFindCare(@Nullable FindCare findCare) {
        this.findCare = findCare;
        synchronized (this) {
            // Example: from 0, dirtyFlags becomes 1, and 1 & 0x3 is nonzero, so the next pass
            // reads the new item.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags in one locked step, so a setFindCare during the pass
        // keeps its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean findCareExternalLink = null;
        FindCare findCare = this.findCare;
        String findCareTitle = null;
        String findCareType = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFindCareExternalLink = false;
        int subtitleExternalLinkVisibility = 0;
        int titleExternalLinkVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, title, type and externalLink stay null. A null externalLink
            // unboxes to false through safeUnbox, so that case behaves like a non-external item.
            if (findCare != null) {
                // read findCare.externalLink
                findCareExternalLink = findCare.isExternalLink();
                // read findCare.title
                findCareTitle = findCare.getTitle();
                // read findCare.type
                findCareType = findCare.getType();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(findCareExternalLink)
            androidxDatabindingViewDataBindingSafeUnboxFindCareExternalLink = ViewDataBinding.safeUnbox(findCareExternalLink);
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxFindCareExternalLink) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(findCareExternalLink) ? View.VISIBLE : View.INVISIBLE
            subtitleExternalLinkVisibility = ((androidxDatabindingViewDataBindingSafeUnboxFindCareExternalLink) ? (View.VISIBLE) : (View.INVISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(findCareExternalLink) ? View.INVISIBLE : View.VISIBLE
            titleExternalLinkVisibility = ((androidxDatabindingViewDataBindingSafeUnboxFindCareExternalLink) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Example: externalLink true makes titleText INVISIBLE and subtitleText VISIBLE, while
        // false or null does the reverse. INVISIBLE keeps the hidden view's space in the layout.
        if ((dirtyFlags & 0x3L) != 0) {
            // The type drives both the icon and the title margins, so a null type reaches both
            // helpers as null.
            FindCareViews.setIconFromName(this.icon, findCareType);
            TextViewBindingAdapter.setText(this.titleText, findCareTitle);
            this.titleText.setVisibility(titleExternalLinkVisibility);
            FindCareViews.setTypeMargins(this.titleText, findCareType);
            this.subtitleText.setVisibility(subtitleExternalLinkVisibility);
            // subtitleText gets the same title string as titleText, passed through the web-link
            // formatter instead of plain setText.
            WebLinkFormatter.applyWebLink(this.subtitleText, findCareTitle);
        }
    }
}
