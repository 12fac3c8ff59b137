/*
 * Abstract base that holds the thirty views of a location card, among them a MapView, a
 * TimingsView, three WaitTimeViews and a RecyclerView of service badges. It also holds three
 * variables: location and the two Boolean flags showDirections and showTimings. A subclass passes
 * every view to the constructor and implements the three setters. The getters only read back the
 * protected fields, so a value given to a setter shows up there only if that implementation stores
 * it.
 */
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

public abstract class LocationDetailBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout clAddressBody;
    /**
     * Eight ConstraintLayouts are declared together and all share one type, so the compiler cannot
     * tell them apart in the constructor.
     */
    @NonNull
    public final ConstraintLayout addressLayout;
    @NonNull
    public final ConstraintLayout phoneLayout;
    @NonNull
    public final ConstraintLayout hoursLayout;
    @NonNull
    public final ConstraintLayout clLocationListRowContainer;
    @NonNull
    public final ConstraintLayout waitLayout;
    @NonNull
    public final ConstraintLayout clServiceBadges;
    @NonNull
    public final ConstraintLayout actionLayout;
    // Cards
    @NonNull
    public final MaterialCardView card;
    // Buttons
    @NonNull
    public final MaterialButton btnViewDetails;
    // Dividers
    @NonNull
    public final View dividerTop;
    /**
     * clEssentialInfo is declared as a plain View in the Dividers group, so it offers only View
     * methods without a cast.
     */
    @NonNull
    public final View clEssentialInfo;
    // Images
    @NonNull
    public final AppCompatImageView addressIcon;
    @NonNull
    public final AppCompatImageView phoneIcon;
    @NonNull
    public final AppCompatImageView hoursIcon;
    /**
     * imgNavigate is one of four AppCompatImageViews passed together, right after the layouts.
     */
    @NonNull
    public final AppCompatImageView imgNavigate;
    // Map view
    @NonNull
    public final MapView mapView;
    // Recycler view
    @NonNull
    public final RecyclerView serviceBadgesRecycler;
    // Timings view
    @NonNull
    public final TimingsView timingsView;
    // Wait time views
    @NonNull
    public final WaitTimeView atCapacityLabel;
    /**
     * wtView and ucWaitTimeView share the WaitTimeView type with atCapacityLabel, and all three
     * come last in the constructor.
     */
    @NonNull
    public final WaitTimeView wtView;
    @NonNull
    public final WaitTimeView ucWaitTimeView;
    // TextViews
    @NonNull
    public final MaterialTextView distanceText;
    /**
     * Counting distanceText, eight MaterialTextViews are declared in this class. Seven of them
     * arrive together in the constructor after timingsView.
     */
    @NonNull
    public final MaterialTextView tvAddressExpander;
    @NonNull
    public final MaterialTextView tvBuildingName;
    @NonNull
    public final MaterialTextView tvHoursAvailability;
    @NonNull
    public final MaterialTextView tvLocationName;
    @NonNull
    public final MaterialTextView tvLocationTags;
    @NonNull
    public final MaterialTextView servicesText;
    @NonNull
    public final MaterialTextView tvServiceDesc;
    // variables
    @Nullable
    protected Boolean showDirections;
    /**
     * location is protected with a public getter, so other classes read it through getLocation and
     * change it only through setLocation.
     */
    @Nullable
    protected Location location;
    /**
     * showDirections and showTimings are boxed, so each has three states: true, false and null.
     * Null is the value before any setter stores one.
     */
    @Nullable
    protected Boolean showTimings;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public LocationDetailBinding(
                                    Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    MaterialButton btnViewDetails,
                                    MaterialCardView card,
                                    ConstraintLayout clAddressBody,
                                    ConstraintLayout addressLayout,
                                    ConstraintLayout phoneLayout,
                                    ConstraintLayout hoursLayout,
                                    ConstraintLayout clLocationListRowContainer,
                                    ConstraintLayout waitLayout,
                                    ConstraintLayout clServiceBadges,
                                    ConstraintLayout actionLayout,
                                    AppCompatImageView addressIcon,
                                    AppCompatImageView phoneIcon,
                                    AppCompatImageView hoursIcon,
                                    AppCompatImageView imgNavigate,
                                    MapView mapView,
                                    MaterialTextView distanceText,
                                    RecyclerView serviceBadgesRecycler,
                                    TimingsView timingsView,
                                    MaterialTextView tvAddressExpander,
                                    MaterialTextView tvBuildingName,
                                    MaterialTextView tvHoursAvailability,
                                    MaterialTextView tvLocationName,
                                    MaterialTextView tvLocationTags,
                                    MaterialTextView servicesText,
                                    MaterialTextView tvServiceDesc,
                                    View dividerTop,
                                    View clEssentialInfo,
                                    WaitTimeView atCapacityLabel,
                                    WaitTimeView wtView,
                                    WaitTimeView ucWaitTimeView
                                    ){
        // Thirty views arrive in signature order, which is not field order. distanceText sits between
        // mapView and serviceBadgesRecycler, apart from the other texts. With eight layouts and seven texts
        // of one type each, a swapped argument compiles but binds the wrong view.
        super(bindingComponent, root, localFieldCount);

        // Every one of the thirty final fields is assigned once here. Adding a final field without
        // a line here fails to compile, since final fields must be set in the constructor.
        this.btnViewDetails = btnViewDetails;
        this.card = card;
        this.clAddressBody = clAddressBody;
        this.addressLayout = addressLayout;
        this.phoneLayout = phoneLayout;
        this.hoursLayout = hoursLayout;
        this.clLocationListRowContainer = clLocationListRowContainer;
        this.waitLayout = waitLayout;
        this.clServiceBadges = clServiceBadges;
        this.actionLayout = actionLayout;
        this.addressIcon = addressIcon;
        this.phoneIcon = phoneIcon;
        this.hoursIcon = hoursIcon;
        this.imgNavigate = imgNavigate;
        this.mapView = mapView;
        this.distanceText = distanceText;
        this.serviceBadgesRecycler = serviceBadgesRecycler;
        this.timingsView = timingsView;
        this.tvAddressExpander = tvAddressExpander;
        this.tvBuildingName = tvBuildingName;
        this.tvHoursAvailability = tvHoursAvailability;
        this.tvLocationName = tvLocationName;
        this.tvLocationTags = tvLocationTags;
        this.servicesText = servicesText;
        this.tvServiceDesc = tvServiceDesc;
        this.dividerTop = dividerTop;
        this.clEssentialInfo = clEssentialInfo;
        this.atCapacityLabel = atCapacityLabel;
        this.wtView = wtView;
        this.ucWaitTimeView = ucWaitTimeView;
    }

    /**
     * The three setters are abstract. A subclass decides whether a call also stores the field and
     * schedules a rebind.
     */
    public abstract void setShowDirections(@Nullable Boolean showDirections);
    public abstract void setLocation(@Nullable Location location);
    public abstract void setShowTimings(@Nullable Boolean showTimings);

    /**
     * Returns the protected field as is, which is null until a subclass stores a location.
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Returns the boxed value. A caller that unboxes it, in an if or a boolean assignment, gets a
     * NullPointerException while it is still null.
     */
    public Boolean getShowDirections() {
        return showDirections;
    }

    /**
     * The same rule applies as for getShowDirections: null is possible, so use Boolean.TRUE.equals
     * when a plain boolean is needed.
     */
    public Boolean getShowTimings() {
        return showTimings;
    }
}
