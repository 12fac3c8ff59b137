/*
 * Abstract base that holds the twelve views of a screen with a RecyclerView named rvPatientTypes
 * and eight MaterialTextViews, together with two view model variables. mainViewModel is protected
 * and goes through an abstract setter and a getter. locationsViewModel is a public field with no
 * setter declared here.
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
import com.health.ddmfv.ui.locationopenscheduling.PatientTypeViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout container;
    // Dividers
    @NonNull
    public final View divider;
    // Images
    @NonNull
    public final AppCompatImageView icon;
    // Recycler view
    @NonNull
    public final RecyclerView rvPatientTypes;
    // TextViews
    @NonNull
    public final MaterialTextView headerText;
    @NonNull
    public final MaterialTextView tvInfoMessage;
    @NonNull
    public final MaterialTextView tvLocationName;
    @NonNull
    public final MaterialTextView emptyText;
    @NonNull
    public final MaterialTextView tvSpecialtyValue;
    @NonNull
    public final MaterialTextView errorText;
    @NonNull
    public final MaterialTextView actionText;
    @NonNull
    public final MaterialTextView tvVisitTypeValue;
    // variables
    @Nullable
    protected UserContextViewModel mainViewModel;
    /**
     * locationsViewModel is typed PatientTypeViewModel, and with no setter here, code that sets it
     * writes the field directly.
     */
    @Nullable
    public PatientTypeViewModel locationsViewModel;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public MainFragmentBinding(Object bindingComponent,
                                  View root, 
                                  int localFieldCount, 
                                  AppCompatImageView icon,
                                  ConstraintLayout container,
                                  View divider,
                                  RecyclerView rvPatientTypes, 
                                  MaterialTextView headerText, 
                                  MaterialTextView tvInfoMessage, 
                                  MaterialTextView tvLocationName,
                                  MaterialTextView emptyText,
                                  MaterialTextView tvSpecialtyValue,
                                  MaterialTextView errorText,
                                  MaterialTextView actionText,
                                  MaterialTextView tvVisitTypeValue
                                ){
            // Views arrive in signature order, icon first. Eight of them are MaterialTextViews in
            // a row, so swapping two compiles but binds the wrong text.
            super(bindingComponent, root, localFieldCount);

        // Each final field takes the parameter of the same name. A new view needs a field, a
        // parameter and a line here.
        this.icon = icon;
        this.container = container;
        this.divider = divider;
        this.rvPatientTypes = rvPatientTypes;
        this.headerText = headerText;
        this.tvInfoMessage = tvInfoMessage;
        this.tvLocationName = tvLocationName;
        this.emptyText = emptyText;
        this.tvSpecialtyValue = tvSpecialtyValue;
        this.errorText = errorText;
        this.actionText = actionText;
        this.tvVisitTypeValue = tvVisitTypeValue;
    }
    /**
     * Abstract: a subclass decides whether the call also stores mainViewModel and schedules a
     * rebind.
     */
    public abstract void setMainViewModel(@Nullable UserContextViewModel mainViewModel);

    /**
     * Reads the protected field, which is null until a subclass stores a value.
     */
    public UserContextViewModel getMainViewModel() {
        return mainViewModel;
    }
}
