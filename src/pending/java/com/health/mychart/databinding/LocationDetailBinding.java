package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.waitimelabel.WaitTimeView;
import com.health.ddmfv.model.location.Location;

/**
 * Base for the location detail screen: map card, address, phone and hours rows, timings, three
 * wait-time views, a services list and directions.
 */
public abstract class LocationDetailBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ConstraintLayout addressLayout;
    @NonNull
    public final ConstraintLayout phoneLayout;
    @NonNull
    public final ConstraintLayout hoursLayout;
    @NonNull
    public final ConstraintLayout timingsLayout;
    @NonNull
    public final ConstraintLayout waitLayout;
    @NonNull
    public final ConstraintLayout distanceLayout;
    @NonNull
    public final ConstraintLayout actionLayout;
    // Cards
    @NonNull
    public final MaterialCardView mapCard;
    // Buttons
    @NonNull
    public final MaterialButton directionsButton;
    // Dividers
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    // Images
    @NonNull
    public final AppCompatImageView addressIcon;
    @NonNull
    public final AppCompatImageView phoneIcon;
    @NonNull
    public final AppCompatImageView hoursIcon;
    @NonNull
    public final AppCompatImageView directionsIcon;
    // Map view
    @NonNull
    public final MapView mapView;
    // Recycler view
    @NonNull
    public final RecyclerView servicesList;
    // Timings view
    @NonNull
    public final TimingsView timingsView;
    // Wait time views
    @NonNull
    public final WaitTimeView waitTimeOne;
    @NonNull
    public final WaitTimeView waitTimeTwo;
    /**
     * The three wait-time views are separate fields, not a list, so code that fills them must
     * address each one.
     */
    @NonNull
    public final WaitTimeView waitTimeThree;
    // TextViews
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView addressText;
    @NonNull
    public final MaterialTextView phoneText;
    @NonNull
    public final MaterialTextView hoursText;
    @NonNull
    public final MaterialTextView distanceText;
    @NonNull
    public final MaterialTextView waitText;
    @NonNull
    public final MaterialTextView servicesText;
    @NonNull
    public final MaterialTextView noteText;
    // variables
    @Nullable
    public Boolean showDirections;
    /**
     * location may be null.
     */
    @Nullable
    public Location location;
    @Nullable
    public Boolean showTimings;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public LocationDetailBinding(
                                    Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    MaterialButton directionsButton,
                                    MaterialCardView mapCard,
                                    ConstraintLayout detailsLayout,
                                    ConstraintLayout addressLayout,
                                    ConstraintLayout phoneLayout,
                                    ConstraintLayout hoursLayout,
                                    ConstraintLayout timingsLayout,
                                    ConstraintLayout waitLayout,
                                    ConstraintLayout distanceLayout,
                                    ConstraintLayout actionLayout,
                                    AppCompatImageView addressIcon,
                                    AppCompatImageView phoneIcon,
                                    AppCompatImageView hoursIcon,
                                    AppCompatImageView directionsIcon,
                                    MapView mapView,
                                    MaterialTextView titleText,
                                    RecyclerView servicesList,
                                    TimingsView timingsView,
                                    MaterialTextView addressText,
                                    MaterialTextView phoneText,
                                    MaterialTextView hoursText,
                                    MaterialTextView distanceText,
                                    MaterialTextView waitText,
                                    MaterialTextView servicesText,
                                    MaterialTextView noteText,
                                    View dividerTop,
                                    View dividerBottom,
                                    WaitTimeView waitTimeOne,
                                    WaitTimeView waitTimeTwo,
                                    WaitTimeView waitTimeThree
                                    ){
        // Thirty views arrive in signature order, which is not field order. titleText sits between
        // mapView and servicesList, apart from the other texts. With eight layouts and seven texts
        // of one type each, a swapped argument compiles but binds the wrong view.
        super(bindingComponent, root, localFieldCount);

        this.directionsButton = directionsButton;
        this.mapCard = mapCard;
        this.detailsLayout = detailsLayout;
        this.addressLayout = addressLayout;
        this.phoneLayout = phoneLayout;
        this.hoursLayout = hoursLayout;
        this.timingsLayout = timingsLayout;
        this.waitLayout = waitLayout;
        this.distanceLayout = distanceLayout;
        this.actionLayout = actionLayout;
        this.addressIcon = addressIcon;
        this.phoneIcon = phoneIcon;
        this.hoursIcon = hoursIcon;
        this.directionsIcon = directionsIcon;
        this.mapView = mapView;
        this.titleText = titleText;
        this.servicesList = servicesList;
        this.timingsView = timingsView;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.hoursText = hoursText;
        this.distanceText = distanceText;
        this.waitText = waitText;
        this.servicesText = servicesText;
        this.noteText = noteText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.waitTimeOne = waitTimeOne;
        this.waitTimeTwo = waitTimeTwo;
        this.waitTimeThree = waitTimeThree;
    }

    /**
     * showDirections and showTimings are boxed Booleans and may be null.
     */
    public abstract void setShowDirections(@Nullable Boolean showDirections);
    public abstract void setLocation(@Nullable Location location);
    public abstract void setShowTimings(@Nullable Boolean showTimings);
}
