/*
 * Holds the view references of a location search screen and two view-model references. The header
 * has back and close controls, and there is a search box with a clear button, a scrollable results
 * list, helper, error and no-results texts, and a find-provider button. A subclass passes every
 * view into the protected constructor, which stores each one in a final field, and the subclass
 * implements setViewModel. getViewModel reads the same field back. The views are fixed at
 * construction, while both view-model references stay mutable and may be null.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.cardinfoalert.CardInfoAlertView;
import com.health.ddmfv.ui.locationspeclialtytopmc.LocationSpecialityToPMCViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

/**
 * Base binding of fragment_location_speciality_to_pmc: the specialty search of a location.
 */
public abstract class LocationSearchBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final MaterialButton btnFindProvider;
    @NonNull
    public final CardInfoAlertView alertView;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ConstraintLayout clFindProvider;
    @NonNull
    public final ConstraintLayout clTopHeader;
    @NonNull
    public final View headerBottomView;
    @NonNull
    public final ImageButton ivClearText;
    @NonNull
    public final NestedScrollView nsContainer;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final TextInputLayout tilSearchBox;
    @NonNull
    public final MaterialTextView tvClose;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView noResultsText;
    @NonNull
    public final MaterialTextView tvHelperText;
    @NonNull
    public final MaterialTextView locationNameText;
    @NonNull
    public final MaterialTextView errorText;
    @NonNull
    public final MaterialTextView tvTitle;
    @NonNull
    public final MaterialTextView tvViewAllProviders;
    @NonNull
    public final View bottomDivider;
    /**
     * Starts null, so getViewModel returns null until a subclass assigns it.
     */
    @Nullable
    protected UserContextViewModel viewModel;
    /**
     * No setter or getter in this class touches it, so only a subclass can assign or read it.
     */
    @Nullable
    protected LocationSpecialityToPMCViewModel specialtyListener;

    /**
     * Twenty-one views arrive by position. The eight MaterialTextView parameters, the three
     * ConstraintLayouts and the two plain Views are interchangeable to the compiler, so a swapped
     * pair compiles and binds the wrong view.
     */
    protected LocationSearchBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView btnBack, MaterialButton btnFindProvider, CardInfoAlertView alertView,
            ConstraintLayout clContainer, ConstraintLayout clFindProvider, ConstraintLayout clTopHeader,
            View headerBottomView, ImageButton ivClearText, NestedScrollView nsContainer, RecyclerView resultList,
            TextInputEditText searchInput, TextInputLayout tilSearchBox, MaterialTextView tvClose,
            MaterialTextView subtitleText, MaterialTextView noResultsText, MaterialTextView tvHelperText,
            MaterialTextView locationNameText, MaterialTextView errorText, MaterialTextView tvTitle,
            MaterialTextView tvViewAllProviders, View bottomDivider) {
        // Java requires the super call first; localFieldCount is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnFindProvider = btnFindProvider;
        this.alertView = alertView;
        this.clContainer = clContainer;
        this.clFindProvider = clFindProvider;
        this.clTopHeader = clTopHeader;
        this.headerBottomView = headerBottomView;
        this.ivClearText = ivClearText;
        this.nsContainer = nsContainer;
        this.resultList = resultList;
        this.searchInput = searchInput;
        this.tilSearchBox = tilSearchBox;
        this.tvClose = tvClose;
        this.subtitleText = subtitleText;
        this.noResultsText = noResultsText;
        this.tvHelperText = tvHelperText;
        this.locationNameText = locationNameText;
        this.errorText = errorText;
        this.tvTitle = tvTitle;
        this.tvViewAllProviders = tvViewAllProviders;
        this.bottomDivider = bottomDivider;
    }

    /**
     * The subclass decides how the value is stored and whether a rebind follows.
     */
    public abstract void setViewModel(@Nullable UserContextViewModel viewModel);

    @Nullable
    public UserContextViewModel getViewModel() {
        return viewModel;
    }
}
