/*
 * Binds an info banner card to four variables: banner type, title, message and an expanded flag.
 * Their values go into an icon, a title, two message text views and a pair of expand and collapse
 * icons. Each setter stores its value, sets a dirty bit under the object's lock, notifies property
 * listeners and asks for a rebind. executeBindings then takes and clears the bits in one step and
 * updates only the views whose inputs changed. The expanded flag alone decides which message view
 * and which arrow icon are shown.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.enums.CardInfoBannerType;

import org.welmevel.mychart.R;

public class CardInfoBannerLayoutBindingImpl extends CardInfoBannerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two container views that are not bound fixed slots 7 and 8 in the array built by
     * mapBindings; the constructor reads the bound views from slots 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 type, 2 message, 4 title, 8 expanded, 16 invalidate all.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cl_container, 7);
        sViewsWithIds.put(R.id.cl_header, 8);
    }

    public CardInfoBannerLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 9 slots, which covers indexes 0 to 8 as read by the other
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public CardInfoBannerLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange always answers false; each cast assumes the view type found at that slot.
        super(bindingComponent, view, 0, (MaterialCardView) bindings[0], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[8], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[3], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[2]);
        // The tags on the bound views are cleared here; only the root keeps a tag, set by
        // setRootTag below.
        cvBanner.setTag(null);
        ivIcon.setTag(null);
        ivExpand.setTag(null);
        ivCollapse.setTag(null);
        tvTitle.setTag(null);
        tvMessage.setTag(null);
        tvMessageExpanded.setTag(null);
        setRootTag(view);
        // Sets bit 16 and schedules the first pass, so every view is filled even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes variable ids to setters: 12 is the type, 29 the message, 17 the title and 39 the
        // expanded flag. Any other id returns false, and a value of the wrong type fails at its
        // cast.
        if (12 == variableId) {
            setType((CardInfoBannerType) variable);
        } else if (29 == variableId) {
            setMessage((String) variable);
        } else if (17 == variableId) {
            setTitle((String) variable);
        } else {
            if (39 != variableId) {
                return false;
            }
            setVisible((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setType(CardInfoBannerType type) {
        this.type = type;
        // Setting the bit under the lock means a change that arrives while executeBindings copies
        // and clears the word either lands in that copy or stays set for the next pass.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Listeners hear the same id that setVariable routes here; the views themselves are
        // touched only later, in executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean expanded) {
        this.visible = expanded;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The word is copied and cleared together, and the fields are read afterwards, so a setter
        // racing with this pass can only cause one extra rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CardInfoBannerType type = this.type;
        String message = this.message;
        String title = this.title;
        Boolean expanded = this.visible;
        // 0x18 is bit 8 (expanded changed) or bit 16 (invalidate all); either one means the
        // visibility group must be recomputed.
        long expandedDirtyFlags = dirtyFlags & 0x18L;
        int expandIconVisibility = 0;
        int expandedVisibility;
        int collapsedVisibility;
        if (expandedDirtyFlags != 0L) {
            // safeUnbox turns a null flag into false, so a flag that was never set shows the
            // collapsed state.
            boolean isExpanded = ViewDataBinding.safeUnbox(expanded);
            int expandedFlag = 1;
            int collapsedFlag;
            if (!isExpanded) {
                collapsedFlag = 1;
            } else {
                collapsedFlag = 0;
            }
            if (!isExpanded) {
                expandedFlag = 0;
            }
            if (expandedDirtyFlags != 0L) {
                dirtyFlags |= collapsedFlag != 0 ? 256L : 128L;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= expandedFlag != 0 ? 1088L : 544L;
            }
            // Example: expanded true makes the expanded message and the collapse icon VISIBLE (0),
            // the short message GONE (8) and the expand icon INVISIBLE (4). False or null makes
            // the expand icon and the short message VISIBLE and the other two GONE.
            expandedVisibility = 8;
            collapsedVisibility = collapsedFlag != 0 ? 0 : 8;
            if (expandedFlag != 0) {
                expandedVisibility = 0;
            }
            if (expandedFlag != 0) {
                // INVISIBLE rather than GONE, so the expand icon keeps its space in the layout
                // while hidden.
                expandIconVisibility = 4;
            }
        } else {
            // These defaults never reach a view, because the visibility block below runs under the
            // same 0x18 mask.
            expandedVisibility = 0;
            collapsedVisibility = 0;
        }
        // 0x11 is the type bit or invalidate all; setCardIcon receives the image view and the
        // type, which may still be null.
        if ((0x11L & dirtyFlags) != 0L) {
            com.health.ddmfv.customview.cardinfobanner.CardInfoBannerIcons.Companion.setCardIcon(ivIcon, type);
        }
        if ((0x18L & dirtyFlags) != 0L) {
            ivExpand.setVisibility(expandIconVisibility);
            ivCollapse.setVisibility(expandedVisibility);
            tvMessage.setVisibility(collapsedVisibility);
            tvMessageExpanded.setVisibility(expandedVisibility);
        }
        // 0x14 is the title bit or invalidate all.
        if ((0x14L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvTitle, title);
        }
        // 0x12 is the message bit or invalidate all; both message views get the same text, and
        // only their visibility tells them apart.
        if ((dirtyFlags & 0x12L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvMessage, message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvMessageExpanded, message);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including one a setter added after the last pass, means a rebind is
        // owed.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending per-variable bits, because bit 16 is
            // in all four masks of executeBindings and so already reruns every branch.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
}
