/*
 * Declares the views of the filter bottom sheet as final fields and keeps the view model they are
 * bound from. A generated subclass looks the views up, passes them to the constructor and
 * implements setViewModel. getViewModel only reads the presenter field, so it returns a view model
 * only after the subclass has stored one there. The class itself does no binding work.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.filterselection.FilterSelectionViewModel;

/**
 * Base binding of fragment_filter_selection, the filter bottom sheet.
 */
public abstract class FilterSelectionBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnViewResult;
    @NonNull
    public final MaterialButton btnDeselectAll;
    @NonNull
    public final ConstraintLayout clAcceptingPatient;
    @NonNull
    public final ConstraintLayout clBookAppointment;
    @NonNull
    public final Guideline guidelineCta;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView optionList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final MaterialTextView countText;
    @NonNull
    public final View viewDivider;
    /**
     * Backs getViewModel. Nothing in this class assigns it, so it stays null until a subclass's
     * setViewModel stores a value.
     */
    @Nullable
    protected FilterSelectionViewModel presenter;

    protected FilterSelectionBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton btnViewResult, MaterialButton btnDeselectAll, ConstraintLayout clAcceptingPatient,
            ConstraintLayout clBookAppointment, Guideline guidelineCta, TextView titleText, AppCompatImageView ivClose,
            AppCompatImageView backIcon, ConstraintLayout contentLayout, RecyclerView optionList,
            NestedScrollView scrollView, MaterialTextView countText, View viewDivider) {
        // localFieldCount tells the base class how many observed slots to reserve. Each view
        // argument is then stored in the field at the same position, so callers must keep the
        // parameter order.
        super(bindingComponent, root, localFieldCount);
        this.btnViewResult = btnViewResult;
        this.btnDeselectAll = btnDeselectAll;
        this.clAcceptingPatient = clAcceptingPatient;
        this.clBookAppointment = clBookAppointment;
        this.guidelineCta = guidelineCta;
        this.titleText = titleText;
        this.ivClose = ivClose;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.optionList = optionList;
        this.scrollView = scrollView;
        this.countText = countText;
        this.viewDivider = viewDivider;
    }

    /**
     * Abstract so the subclass can also set its dirty flags and request a rebind, as the setters
     * in this package do. A null argument is allowed.
     */
    public abstract void setViewModel(@Nullable FilterSelectionViewModel viewModel);

    @Nullable
    public FilterSelectionViewModel getViewModel() {
        return presenter;
    }
}
