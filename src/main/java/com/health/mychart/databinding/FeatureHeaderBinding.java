/*
 * Binds a feature header row from two variables: the Feature supplies the header text and the
 * badge count picks the text's top margin. Each setter stores its value, ORs a bit into
 * mDirtyFlags (1 for feature, 2 for badge count), notifies its property id and requests a rebind.
 * executeBindings then snapshots and clears the flags and updates only the views whose bits are
 * set. invalidateAll sets bit 4, which both masks contain, so a full pass rewrites both the text
 * and the margin.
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
import com.health.ddmfv.model.menu.Feature;
import com.health.ddmfv.ui.featurelist.RecyclerViewBindings;

import org.welmevel.mychart.R;

/**
 * Binds a feature header: its title and its top spacing.
 */
public class FeatureHeaderBinding extends RowMenuHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public FeatureHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots, which the next constructor casts as the container (slot 0)
        // and the header text (slot 1).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FeatureHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]);

        this.container.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable) {
        boolean variableSet = true;
        // Ids 25 and 54 must match the ids the setters notify. Any other id returns false, which
        // tells the caller that this binding does not hold that variable.
        if (25 == variableId) {
            setFeature((Feature) variable);
        }
        else if (54 == variableId) {
            setBadgeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeature(@Nullable Feature feature) {
        this.feature = feature;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(@Nullable Integer badgeCount) {
        this.badgeCount = badgeCount;

        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Feature localFeature = feature;
        Integer localBadgeCount = badgeCount;

        float localFeaturesMarginTop = 0f;
        // Mask 5 means a feature change or a full pass; a null feature gives null text.
        String featureTitle = ((dirtyFlags & 5L) != 0 && localFeature != null) ? localFeature.getTitle() : null;

        boolean badgeCountToInt = false;
        if ((dirtyFlags & 6L) != 0) {
            // no top space when the value is 0
            badgeCountToInt = ViewDataBinding.safeUnbox(localBadgeCount) == 0;
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= badgeCountToInt ? 16L : 8L;
            }
            // A null badge count unboxes to 0, so null and 0 both pick R.dimen.zero. Any other
            // count, such as 3, picks features_header_top_space, which getDimension returns in
            // pixels.
            localFeaturesMarginTop = badgeCountToInt ? headerText.getResources().getDimension(R.dimen.zero) :
                                        headerText.getResources().getDimension(R.dimen.features_header_top_space);
        }

        if ((6L & dirtyFlags) != 0) {
            RecyclerViewBindings.setTopMargin(this.headerText, localFeaturesMarginTop);
        }

        if ((5L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.headerText, featureTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

}
