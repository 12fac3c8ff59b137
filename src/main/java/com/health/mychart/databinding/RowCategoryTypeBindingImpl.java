/*
 * Binds a filter category row. setCategory stores the category and marks bit 0x1, and
 * executeBindings derives the label, expanded state, sub-category list and selected-filter count,
 * then applies them through FilterViewBindings. The expanded state drives both the arrow icon and
 * the sub-category list's visibility, and the title shows the label with a badge of the selection
 * count.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.filter.FilterCategory;
import com.health.ddmfv.model.filter.FilterSubCategory;
import com.health.ddmfv.ui.filterselection.FilterViewBindings;

import java.util.List;

import org.welmevel.mychart.R;

public class RowCategoryTypeBindingImpl extends FilterCategoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_category, 4);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 is the category and 0x2 a full rebind. Every branch tests mask 0x3, so either bit
     * refreshes all views.
     */
    public long mDirtyFlags = -1;

    public RowCategoryTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RowCategoryTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (MaterialTextView) bindings[1]
        );
        this.arrowIcon.setTag(null);
        // The root layout is kept here because the base constructor is not given slot 0.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subCategoryList.setTag(null);
        this.titleText.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; a later setCategory ORs in 0x1.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the category id is accepted. A value of the wrong type throws ClassCastException on
        // the cast.
        if (14 == variableId) {
            setCategory((FilterCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setCategory(@Nullable FilterCategory Category) {
        this.category = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterCategory category = this.category;
        int categoryCheckSize_count = 0;
        List<?> category_Selected = null;
        String category_CategoryLabel = null;
        List<FilterSubCategory> category_FilterList = null;
        int categoryExpandedViewGoneViewVisible = 0;
        boolean category_Expanded = false;

        if ((dirtyFlags & 0x3L) != 0) {
        // A null category keeps the defaults: no label, a count of 0 and not expanded, so the
        // sub-category list is GONE.
        if (category != null) {
            category_Selected = category.getSelectedFilters();
            category_Expanded = category.getExpanded();
            category_CategoryLabel = category.getCategoryLabel();
            category_FilterList = category.getFilterList();
        }

        // The badge count is the size of the selected-filter list, or 0 when that list is null.
        // With three selected filters, setTextWithBadge receives 3.
        categoryCheckSize_count = category_Selected != null ? category_Selected.size() : 0;
        // When expanded, the sub-category list is shown; when collapsed, GONE removes it from the
        // layout entirely.
        if (category_Expanded) {
        dirtyFlags |= 0x8L;
        categoryExpandedViewGoneViewVisible = View.VISIBLE;
        }
        else {
        dirtyFlags |= 0x4L;
        categoryExpandedViewGoneViewVisible = View.GONE;
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            FilterViewBindings.setArrowIcon(this.arrowIcon, category_Expanded);
            this.subCategoryList.setVisibility(categoryExpandedViewGoneViewVisible);
            // The adapter is updated whether or not the list is currently visible.
            FilterViewBindings.updateSubCategoryAdapter(this.subCategoryList, category_FilterList);
            FilterViewBindings.setTextWithBadge(this.titleText, category_CategoryLabel, categoryCheckSize_count);
        }
    }

}
