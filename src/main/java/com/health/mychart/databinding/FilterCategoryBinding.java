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
 * Base for one filter category row: icon, title and a nested RecyclerView.
 */
public abstract class FilterCategoryBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout clCategory;
    // Images
    @NonNull
    public final AppCompatImageView icon;
    // Recycler view
    @NonNull
    public final RecyclerView recyclerView;
    // TextViews
    @NonNull
    public final MaterialTextView title;
    // variables
    @Nullable
    public FilterCategory category;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public FilterCategoryBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        ConstraintLayout clCategory, 
                        AppCompatImageView icon, 
                        RecyclerView recyclerView, 
                        MaterialTextView title
                        ){
            // Here parameter order matches field order.
            super(bindingComponent, root, localFieldCount);

        this.clCategory = clCategory;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * category may be null.
     */
    public abstract void setCategory(@Nullable FilterCategory category);
}
