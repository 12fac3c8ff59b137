/*
 * Binds a Feature, a BadgeStatus and an alert count to a menu card that embeds an included badge
 * layout. Each setter stores its value in an inherited field, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and refreshes
 * only the views whose bit, or the full-rebind bit 0x10, is set. This layout's own views never
 * show the count; it goes to the included BadgeCountBinding. That binding is registered as
 * contained, invalidated along with this one and executed at the end of each pass.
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
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.enums.BadgeStyle;
import com.health.ddmfv.model.menu.Feature;
import com.health.ddmfv.model.myhealthinfo.BadgeStatus;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

public class FeatureBadgeCardBinding extends MenuFeatureBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven bindings in all. The root at index 0 includes the alert_badge layout, whose
        // binding lands at index 4. Indices 5 and 6 are found by view id through sViewsWithIds
        // rather than by tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"alert_badge"}, new int[] {4}, new int[] {R.layout.alert_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_inner_container, 5);
        sViewsWithIds.put(R.id.img_right_arrow, 6);
    }
    // Bits: 0x1 alert badge binding, 0x2 feature, 0x4 badge status, 0x8 alert badge count, 0x10 full rebind
    public long mDirtyFlags = -1L;

    public FeatureBadgeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FeatureBadgeCardBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The third argument is 1, and onFieldChange reacts only to local field id 0, the included
        // badge binding.
        super(bindingComponent,
                root,
                1,
                (BadgeCountBinding) bindings[4],
                (MaterialCardView) bindings[2],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[6],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[1]
        );
        setContainedBinding(this.includedBinding);
        // Clears the tags that mapBindings used to find these four views. The views at indices 5
        // and 6 were found by id and keep their tags.
        this.cardView.setTag(null);
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included badge binding counts as pending here too; this check runs
        // outside the lock.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask that executeBindings tests (0x12, 0x14, 0x18), so the next
            // pass rebinds the title, the badge card and the count.
            mDirtyFlags = 0x10L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlertBadge((BadgeCountBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAlertBadge(BadgeCountBinding BadgeCountBinding, int fieldId) {
        // Only fieldId 0 counts as a change: it sets bit 0x1 and returns true. Any other id
        // returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 25 goes to setFeature, 9 to setBadgeStatus and 5 to setAlertBadgeCount. Any
        // other id returns false and changes nothing, and a value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setFeature((Feature) variable);
        }  else if (9 == variableId) {
        setBadgeStatus((BadgeStatus) variable);
    }else if (5 == variableId) {
        setAlertBadgeCount((Integer) variable);
    }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setFeature(@Nullable Feature Feature) {
        this.mFeature = Feature;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setBadgeStatus(@Nullable BadgeStatus BadgeStatus) {
        this.mBadgeStatus = BadgeStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setAlertBadgeCount(@Nullable Integer AlertBadgeCount) {
        this.mCount = AlertBadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the dirty bits under the lock, so a setter that runs during this
            // pass marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String featureTitle = null;
        int badgeStatusVisibility = 0;
        java.lang.String badgeStatusDisplayBadgeCount = null;
        BadgeStyle badgeStatusBadgeStyle = null;
        boolean badgeStatusIsVisible = false;
        BadgeStatus badgeStatus = this.mBadgeStatus;
        Feature feature = this.mFeature;
        java.lang.Integer alertBadgeCount = this.mCount;
        if ((dirtyFlags & 0x12L) != 0) {
            // read feature.title
            featureTitle = feature != null ? feature.getTitle() : null;
        }
        if (((dirtyFlags & 0x14)) != 0) {
            // With a null badgeStatus the count text and style stay null and isVisible stays
            // false. The card is then made INVISIBLE, which still keeps its space in the layout.
            if (badgeStatus != null) {
                // read badgeStatus.displayBadgeCount
                badgeStatusDisplayBadgeCount = badgeStatus.getDisplayBadgeCount();
                // read badgeStatus.badgeStyle
                badgeStatusBadgeStyle = badgeStatus.getBadgeStyle();
                // read badgeStatus.isVisible
                badgeStatusIsVisible = badgeStatus.isVisible();
            }
            if((dirtyFlags & 0x14) != 0) {
                if(badgeStatusIsVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read badgeStatus.isVisible ? View.VISIBLE : View.INVISIBLE
            badgeStatusVisibility = badgeStatusIsVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x18) != 0) {
            includedBinding.setBadgeCount(alertBadgeCount);
        }
        // Example: after the first pass, setBadgeStatus leaves flags at 0x4. 0x4 & 0x14 is
        // nonzero, so visibility, style and count text are applied, while 0x4 & 0x12 is zero and
        // the title is left alone.
        if (((dirtyFlags & 0x14) != 0)) {
            this.cardView.setVisibility(badgeStatusVisibility);
            HomeBindingAdapters.applyBadgeStyle(cardView, badgeStatusBadgeStyle);
            TextViewBindingAdapter.setText(this.textView1, badgeStatusDisplayBadgeCount);
        }
        if ((dirtyFlags & 0x12) != 0) {
            TextViewBindingAdapter.setText(this.textView2, featureTitle);
        }
        // Runs the included binding's pending bindings inside this pass, after any setBadgeCount
        // call above has handed it the count.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }
}
