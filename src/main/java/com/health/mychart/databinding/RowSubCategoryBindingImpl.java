/*
 * Binds one FilterSubCategory to a row that shows its heading with a selection badge, an expand
 * toggle icon and a list of filter chips. Setters and invalidateAll record changes as bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, reads the model, derives visibilities and a count, and pushes them to the views through
 * FilterViewBindings. Because the constructor ends with invalidateAll, the first pass runs even
 * before any model is set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.filter.FilterSubCategory;
import com.health.ddmfv.ui.filterselection.FilterViewBindings;

import java.util.List;

import org.welmevel.mychart.R;

public class RowSubCategoryBindingImpl extends FilterSubCategoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the guideline is found by id, and it lands in slot 5 of the array that mapBindings
     * fills. The other slots come from the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 5);
    }

    // Bit 0: subCategory changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout6;

    public RowSubCategoryBindingImpl(DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds));
    }

    public RowSubCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The indexes are positional: 1 is rootLayout, 5 the guideline, 2 ivNext, 4 optionsList
        // and 3 tvSubCategory. The 0 means no observable fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ConstraintLayout) objects[1], (Guideline) objects[5], (AppCompatImageView) objects[2], (RecyclerView) objects[4], (MaterialTextView) objects[3]);
        this.clSpecialty.setTag(null);
        this.ivNext.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout6 = rootLayout;
        rootLayout.setTag(null);
        this.optionsList.setTag(null);
        this.tvSubCategory.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so executeBindings runs once with subCategory still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: earlier bits are replaced by the full-rebind bit. That is
            // enough because executeBindings treats bit 0 and bit 1 alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction onward until executeBindings clears the flags, since the
            // field starts at -1 and invalidateAll leaves 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The 67 must match the id passed to notifyPropertyChanged in setSubCategory. Any
        // other id returns false, meaning this layout does not use that variable.
        if (67 == variableId) {
            setSubCategory((FilterSubCategory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubCategory(@Nullable FilterSubCategory FilterSubCategory) {
        this.subCategory = FilterSubCategory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets a bit for the next pass instead of having it lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FilterSubCategory subCategoryValue = subCategory;
        long changedFlags = dirtyFlags & 0x3L;
        String headingValue = null;
        List<String> filtersValue = null;
        int headingVisibility = 0;
        List<String> selectedFiltersValue;
        int selectedFiltersSize;
        boolean isExpandedValue;
        int optionsVisibility;

        if (changedFlags != 0L) {
            if (subCategoryValue != null) {
                headingValue = subCategoryValue.getHeading();
                selectedFiltersValue = subCategoryValue.getSelectedFilters();
                filtersValue = subCategoryValue.getFilters();
                isExpandedValue = subCategoryValue.getExpanded();
            } else {
                selectedFiltersValue = null;
                filtersValue = null;
                isExpandedValue = false;
            }
            // For example, heading "Hours" with two selected filters and expanded true gives
            // clSpecialty VISIBLE, optionsList VISIBLE and a badge count of 2.
            boolean isHeadingNull = headingValue == null;

            if (changedFlags != 0L) {
                dirtyFlags |= isHeadingNull ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= isExpandedValue ? 0x8L : 0x4L;
            }

            selectedFiltersSize = selectedFiltersValue != null ? selectedFiltersValue.size() : 0;
            headingVisibility = isHeadingNull ? View.GONE : View.VISIBLE;
            optionsVisibility = isExpandedValue ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never shown, because the view updates below run only under the
            // same condition that leads into the branch above.
            headingValue = null;
            selectedFiltersValue = null;
            isExpandedValue = false;
            optionsVisibility = 0;
            selectedFiltersSize = 0;
        }

        // With subCategory null, as right after construction, both the heading container and the
        // chip list are GONE, setToggleIcon gets false and the badge count is 0.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.clSpecialty.setVisibility(headingVisibility);
            FilterViewBindings.setToggleIcon(this.ivNext, isExpandedValue);
            this.optionsList.setVisibility(optionsVisibility);
            FilterViewBindings.updateChipAdapter(optionsList, filtersValue, selectedFiltersValue);
            FilterViewBindings.setTextWithBadge(this.tvSubCategory, headingValue, selectedFiltersSize);
        }
    }
}
