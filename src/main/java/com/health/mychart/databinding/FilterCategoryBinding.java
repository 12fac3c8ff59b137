/*
 * Abstract base for one filter category row that stores four views and a category variable. A
 * subclass implements setCategory, and getCategory reads the stored field back.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.filter.FilterCategory;

/**
 * Base for one filter category row: arrowIcon, titleText and a nested RecyclerView.
 */
public abstract class FilterCategoryBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout clCategory;
    // Images
    @NonNull
    public final AppCompatImageView arrowIcon;
    // Recycler view
    @NonNull
    public final RecyclerView subCategoryList;
    // TextViews
    @NonNull
    public final MaterialTextView titleText;
    // variables
    @Nullable
    protected FilterCategory category;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public FilterCategoryBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        ConstraintLayout clCategory, 
                        AppCompatImageView arrowIcon, 
                        RecyclerView subCategoryList, 
                        MaterialTextView titleText
                        ){
            // Views are stored in signature order: clCategory, arrowIcon, subCategoryList and
            // titleText. Each has a different type, so a misordered argument fails to compile.
            super(bindingComponent, root, localFieldCount);

        this.clCategory = clCategory;
        this.arrowIcon = arrowIcon;
        this.subCategoryList = subCategoryList;
        this.titleText = titleText;
    }

    /**
     * category is protected, so code outside the class hierarchy and package can change it only
     * through this setter.
     */
    public abstract void setCategory(@Nullable FilterCategory category);

    /**
     * Returns the category field, which is null until a subclass stores a value.
     */
    public FilterCategory getCategory() {
        return category;
    }
}
