/*
 * Holds references to the views of one layout, which a subclass passes in through the constructor,
 * and keeps a UserContextViewModel for bindings to read. Each view field is final and set once
 * during construction. The view model is written only through the abstract setViewModel and read
 * back through getViewModel, so the subclass decides what a new value triggers.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapViewModel;

/**
 * Base binding of fragment_provider_map_view: the map of a provider's locations with the list
 * sheet below it.
 */
public abstract class FragmentProviderMapViewBinding extends ViewDataBinding {
    /**
     * The NonNull annotations are not checked at runtime; a null passed by the subclass would be
     * stored unchanged.
     */
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final ConstraintLayout clBottomContainer;
    @NonNull
    public final ConstraintLayout clBottomInnerContainer;
    @NonNull
    public final ConstraintLayout clTopHeader;
    @NonNull
    public final FloatingActionButton fabCurrentLocation;
    @NonNull
    public final FragmentContainerView mapView;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final RecyclerView providerList;
    @NonNull
    public final MaterialTextView tvClose;
    @NonNull
    public final MaterialTextView addressText;
    @NonNull
    public final MaterialTextView distanceText;
    @Nullable
    protected UserContextViewModel viewModel;
    /**
     * This class declares no setter or getter for mapHandler, so only subclasses or same-package
     * code can assign it.
     */
    @Nullable
    protected ProviderDetailsMapViewModel mapHandler;

    /**
     * Views are matched to fields by position, so subclass arguments must keep this order;
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    protected FragmentProviderMapViewBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView btnBack, ConstraintLayout clBottomContainer, ConstraintLayout clBottomInnerContainer,
            ConstraintLayout clTopHeader, FloatingActionButton fabCurrentLocation, FragmentContainerView mapView,
            MotionLayout motionLayout, RecyclerView providerList, MaterialTextView tvClose,
            MaterialTextView addressText, MaterialTextView distanceText) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.clBottomContainer = clBottomContainer;
        this.clBottomInnerContainer = clBottomInnerContainer;
        this.clTopHeader = clTopHeader;
        this.fabCurrentLocation = fabCurrentLocation;
        this.mapView = mapView;
        this.motionLayout = motionLayout;
        this.providerList = providerList;
        this.tvClose = tvClose;
        this.addressText = addressText;
        this.distanceText = distanceText;
    }

    public abstract void setViewModel(@Nullable UserContextViewModel viewModel);

    /**
     * Returns null until setViewModel has stored a value.
     */
    @Nullable
    public UserContextViewModel getViewModel() {
        return viewModel;
    }
}
