/*
 * Binds one health info category tile. The HealthInfoCategory supplies the thumbnail icon and
 * title, and the BadgeStatus sets the badge card's style, visibility and count text. Each setter
 * marks its own dirty bit (0x1 category, 0x2 badge) and requests a rebind, invalidateAll marks
 * 0x4, and executeBindings reads and writes only the groups whose bits are set. Nothing is
 * observed, so values change only through the two setters or a full invalidation.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.model.myhealthinfo.BadgeStatus;
import com.health.ddmfv.model.myhealthinfo.HealthInfoCategory;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

public class MyHealthInfoCategoryBinding extends MyHealthInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // cl_schedule_visit has an id but no binding expression, so it takes slot 5, after the
        // tagged views at 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_schedule_visit, 5);
    }
    
    // views
    public final com.google.android.material.card.MaterialCardView badgeCard;
    /**
     * Both badge views are declared here rather than in the superclass; the constructor assigns
     * them from slots 3 and 4.
     */
    public final com.google.android.material.textview.MaterialTextView badgeCountText;
    
    // Dirty bits of the values that need rebinding
    public long mDirtyFlags = -1L;
    
    public MyHealthInfoCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    public MyHealthInfoCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no local observed fields: this layout binds no LiveData or
        // observable, which is why onFieldChange has no cases.
        super(bindingComponent, root,
            
            0,
            
            
            ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]), 
            
            ((androidx.constraintlayout.widget.ConstraintLayout) bindings[5]), 
            
            ((androidx.appcompat.widget.AppCompatImageView) bindings[1]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[2])
            );
        
        this.constraintLayout1.setTag(null); 
        this.imageView.setTag(null); 
        this.badgeCard = ((com.google.android.material.card.MaterialCardView) bindings[3]);
        this.badgeCard.setTag(null); 
        this.badgeCountText = ((com.google.android.material.textview.MaterialTextView) bindings[4]);
        this.badgeCountText.setTag(null); 
        this.textView.setTag(null); 
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String healthInfoCategoryThumbnail = null;
        com.health.ddmfv.model.myhealthinfo.BadgeStatus badgeStatus = this.mBadgeStatus;
        boolean badgeStatusEmptyBubble = false;
        int badgeStatusEmptyBubbleMboundViewVISIBLEURGENTCAREGONE = 0;
        boolean badgeStatusIsVisible = false;
        int badgeStatusIsVisibleTextViewVISIBLEURGENTCAREGONE = 0;
        com.health.ddmfv.enums.BadgeStyle badgeStatusBadgeStyle = null;
        java.lang.String badgeStatusDisplayBadgeCount = null;
        java.lang.String healthInfoCategoryTitle = null;
        com.health.ddmfv.model.myhealthinfo.HealthInfoCategory healthInfoCategory = this.mHealthInfoCategory;
        
        // Obtain the current dirtyFlags, which mark all the fields which are going to be updated, and reset it
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setter running during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x5 is a new category (0x1) or a full rebind (0x4); a null category leaves the thumbnail
        // and title null for the adapters.
        if ((dirtyFlags & 0x5L) != 0) {
            
            
            if (healthInfoCategory != null) {
                // read healthInfoCategory.thumbnail
                healthInfoCategoryThumbnail = healthInfoCategory.getThumbnail();
                // read healthInfoCategory.title
                healthInfoCategoryTitle = healthInfoCategory.getTitle();
            }
        }
        boolean badgeStatusEmptyBubbleMboundViewIMPLIED = false;
        boolean badgeStatusIsVisibleTextView = false;
        if ((dirtyFlags & 0x6L) != 0) {
            
            
            // With a null badgeStatus, both booleans stay false and the style and count stay null.
            if (badgeStatus != null) {
                // read badgeStatus.displayBadgeCount
                badgeStatusDisplayBadgeCount = badgeStatus.getDisplayBadgeCount();
                // read badgeStatus.emptyBubble
                badgeStatusEmptyBubble = badgeStatus.getEmptyBubble();
                // read badgeStatus.badgeStyle
                badgeStatusBadgeStyle = badgeStatus.getBadgeStyle();
                // read badgeStatus.isVisible
                badgeStatusIsVisible = badgeStatus.isVisible();
            }
            
            if ((dirtyFlags & 0x6L) != 0) {
                if(badgeStatusEmptyBubble) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(badgeStatusIsVisible) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            badgeStatusEmptyBubbleMboundViewIMPLIED = badgeStatusEmptyBubble;
            // When emptyBubble is true, the count text becomes INVISIBLE, which hides it but keeps
            // its layout space. When it is false, or badgeStatus is null, the count text stays
            // VISIBLE.
            badgeStatusEmptyBubbleMboundViewVISIBLEURGENTCAREGONE = ((badgeStatusEmptyBubbleMboundViewIMPLIED) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            badgeStatusIsVisibleTextView = badgeStatusIsVisible;
            // The card follows isVisible: true gives VISIBLE and false gives INVISIBLE. For
            // example, a null badgeStatus yields an invisible card holding a visible but empty
            // count text.
            badgeStatusIsVisibleTextViewVISIBLEURGENTCAREGONE = ((badgeStatusIsVisibleTextView) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            HomeBindingAdapters.setMenuIcon(this.imageView, healthInfoCategoryThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, healthInfoCategoryTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Style, visibility and count are written together in the 0x6 case, so a new
            // BadgeStatus resets all three even if only one value differs.
            HomeBindingAdapters.applyBadgeStyle(this.badgeCard, badgeStatusBadgeStyle);
            this.badgeCard.setVisibility(badgeStatusIsVisibleTextViewVISIBLEURGENTCAREGONE);
            this.badgeCountText.setVisibility(badgeStatusEmptyBubbleMboundViewVISIBLEURGENTCAREGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeCountText, badgeStatusDisplayBadgeCount);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x5 and 0x6, so a full rebind runs every branch; the assignment
                // also replaces any pending bits.
                mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        // No local fields are registered, so no change can match and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(  int variableId,   Object variable) {
        boolean variableSet = true;
            // Id 31 is the category and 9 the badge status, matching the ids each setter passes to
            // notifyPropertyChanged; unknown ids return false.
            if (31 == variableId) {
                setHealthInfoCategory((com.health.ddmfv.model.myhealthinfo.HealthInfoCategory) variable);
            }
            else if (9 == variableId) {
                setBadgeStatus((com.health.ddmfv.model.myhealthinfo.BadgeStatus) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
       public void setHealthInfoCategory(  HealthInfoCategory healthInfoCategory) {
           // Sets 0x1 so only the icon and title are rebound, leaving the badge views as they are.
           this.mHealthInfoCategory = healthInfoCategory;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(31);
            super.requestRebind();
       }
           
       public void setBadgeStatus(  BadgeStatus badgeStatus) {
           // Sets 0x2 so only the badge card and count text are rebound.
           this.mBadgeStatus = badgeStatus;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
       }
}
