/*
 * Abstract base that holds the eight views of the license screen, among them a RecyclerView named
 * rvLibraries and a NestedScrollView, plus a public viewModel field. A subclass passes the views
 * in. No setter for viewModel is declared here, so it is read and written as a plain field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.license.LicenseViewModel;

public abstract class LicenseBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout container;
    // Dividers
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    // Recycler view
    @NonNull
    public final RecyclerView rvLibraries;
    // ScrollViews
    @NonNull
    public final NestedScrollView scrollView;
    // Buttons
    @NonNull
    public final AppCompatImageView back;
    // TextViews
    @NonNull
    public final MaterialTextView tvDescription;
    @NonNull
    public final MaterialTextView tvTitle;
    // variables
    @Nullable
    public LicenseViewModel viewModel;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public LicenseBinding(Object bindingComponent, 
                             View root, 
                             int localFieldCount, 
                             AppCompatImageView back, 
                             ConstraintLayout container, 
                             RecyclerView rvLibraries, 
                             NestedScrollView scrollView, 
                             MaterialTextView tvDescription, 
                             MaterialTextView tvTitle,
                             View topDivider,
                             View bottomDivider
                            ){
            // Views arrive in signature order, ending with topDivider and bottomDivider. Both of
            // those are plain Views, and tvDescription and tvTitle are both MaterialTextViews, so
            // swapping either pair still compiles but binds the wrong view.
            super(bindingComponent, root, localFieldCount);

        // Each final field is assigned exactly once here, from the parameter of the same name. A
        // new view needs a field, a parameter and a line.
        this.back = back;
        this.container = container;
        this.rvLibraries = rvLibraries;
        this.scrollView = scrollView;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

}
