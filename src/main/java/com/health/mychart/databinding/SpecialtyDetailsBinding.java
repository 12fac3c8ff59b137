/*
 * Declares typed references to every view of a specialty details screen and two bindable view
 * models, and leaves the binding logic to a concrete subclass. The subclass finds the views and
 * hands them, in parameter order, to the constructor, which stores each one in a final field. Only
 * viewModel has an abstract setter and a getter here. specialtyViewModel is exposed as a public
 * field instead.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.providersearch.ui.specialtydetails.SpecialtyDetailsViewModel;

public abstract class SpecialtyDetailsBinding extends ViewDataBinding {

    /**
     * Plain View fields such as this one, topSpace, the dividers and the placeholders draw no text
     * or image of their own. They are exposed so their size or visibility can be changed through a
     * field.
     */
    @NonNull
    public final View bottomSpace;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final MaterialButton btnBookSchedule;
    /**
     * This is a text view, not a button, so a click listener must be set on it as on any other
     * view.
     */
    @NonNull
    public final MaterialTextView btnSeeMoreAboutMe;
    @NonNull
    public final ConstraintLayout clAboutMe;
    @NonNull
    public final ConstraintLayout clAdditionalHours;
    @NonNull
    public final ConstraintLayout clAddress;
    @NonNull
    public final ConstraintLayout clBookAppointment;
    @NonNull
    public final ConstraintLayout clDetails;
    @NonNull
    public final ConstraintLayout clInfoSection;
    @NonNull
    public final ConstraintLayout clHours;
    @NonNull
    public final ConstraintLayout clSectionContainer;
    @NonNull
    public final View headerBottomView;
    @NonNull
    public final AppCompatImageView imgLocation;
    /**
     * MotionLayout extends ConstraintLayout and can animate between constraint sets, and code can
     * start such a transition through this field.
     */
    @NonNull
    public final MotionLayout card15;
    /**
     * Needs an adapter and a layout manager from outside, because nothing in this class sets them.
     */
    @NonNull
    public final RecyclerView rvPhone;
    @NonNull
    public final NestedScrollView svMain;
    @NonNull
    public final TimingsView timingsView;
    @NonNull
    public final View topSpace;
    @NonNull
    public final MaterialTextView tvAboutMeDescription;
    @NonNull
    public final MaterialTextView tvAdditionalHoursTitle;
    @NonNull
    public final MaterialTextView tvAddress;
    @NonNull
    public final MaterialTextView tvHours;
    @NonNull
    public final MaterialTextView tvHoursTitle;
    @NonNull
    public final MaterialTextView tvLocationName;
    @NonNull
    public final MaterialTextView tvLoginMessage;
    @NonNull
    public final MaterialTextView tvMoreAbout;
    @NonNull
    public final MaterialTextView tvOpeningHoursTitle;
    @NonNull
    public final MaterialTextView tvPatientVisitingHours;
    @NonNull
    public final MaterialTextView tvPatientVisitingHoursTitle;
    @NonNull
    public final MaterialTextView tvSpecialtyName;
    @NonNull
    public final View viewDivider1;
    @NonNull
    public final View viewDivider2;
    @NonNull
    public final View viewProviderName;
    @NonNull
    public final View viewTopHeader;
    @NonNull
    public final View vwPlaceholder;
    @NonNull
    public final View vwPlaceholder2;
    @NonNull
    public final WebLinkView wlLearnMore;
    /**
     * Protected and written only by the subclass's setViewModel. getViewModel returns it, and it
     * stays null until the first call.
     */
    @Bindable
    protected UserContextViewModel viewModel;
    /**
     * Public, with no setter declared in this class. Writing it directly is a plain field store
     * that neither notifies listeners nor requests a rebind.
     */
    @Bindable
    public SpecialtyDetailsViewModel specialtyViewModel;

    public SpecialtyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomSpace
        , AppCompatImageView btnBack
        , MaterialButton btnBookSchedule
        , MaterialTextView btnSeeMoreAboutMe
        , ConstraintLayout clAboutMe
        , ConstraintLayout clAdditionalHours
        , ConstraintLayout clAddress
        , ConstraintLayout clBookAppointment
        , ConstraintLayout clDetails
        , ConstraintLayout clInfoSection
        , ConstraintLayout clHours
        , ConstraintLayout clSectionContainer
        , View headerBottomView
        , AppCompatImageView imgLocation
        , MotionLayout card15
        , RecyclerView rvPhone
        , NestedScrollView svMain
        , TimingsView timingsView
        , View topSpace
        , MaterialTextView tvAboutMeDescription
        , MaterialTextView tvAdditionalHoursTitle
        , MaterialTextView tvAddress
        , MaterialTextView tvHours
        , MaterialTextView tvHoursTitle
        , MaterialTextView tvLocationName
        , MaterialTextView tvLoginMessage
        , MaterialTextView tvMoreAbout
        , MaterialTextView tvOpeningHoursTitle
        , MaterialTextView tvPatientVisitingHours
        , MaterialTextView tvPatientVisitingHoursTitle
        , MaterialTextView tvSpecialtyName
        , View viewDivider1
        , View viewDivider2
        , View viewProviderName
        , View viewTopHeader
        , View vwPlaceholder
        , View vwPlaceholder2
        , WebLinkView wlLearnMore
    ) {
        // The superclass is initialised first with the binding component, the root and the count
        // of observed fields. The 38 view arguments are then stored, one per field.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow parameter order. Swapping two arguments of the same type, such as two
        // MaterialTextViews, still compiles but binds the wrong view to a field.
        this.bottomSpace = bottomSpace;
        this.btnBack = btnBack;
        this.btnBookSchedule = btnBookSchedule;
        this.btnSeeMoreAboutMe = btnSeeMoreAboutMe;
        this.clAboutMe = clAboutMe;
        this.clAdditionalHours = clAdditionalHours;
        this.clAddress = clAddress;
        this.clBookAppointment = clBookAppointment;
        this.clDetails = clDetails;
        this.clInfoSection = clInfoSection;
        this.clHours = clHours;
        this.clSectionContainer = clSectionContainer;
        this.headerBottomView = headerBottomView;
        this.imgLocation = imgLocation;
        this.card15 = card15;
        this.rvPhone = rvPhone;
        this.svMain = svMain;
        this.timingsView = timingsView;
        this.topSpace = topSpace;
        this.tvAboutMeDescription = tvAboutMeDescription;
        this.tvAdditionalHoursTitle = tvAdditionalHoursTitle;
        this.tvAddress = tvAddress;
        this.tvHours = tvHours;
        this.tvHoursTitle = tvHoursTitle;
        this.tvLocationName = tvLocationName;
        this.tvLoginMessage = tvLoginMessage;
        this.tvMoreAbout = tvMoreAbout;
        this.tvOpeningHoursTitle = tvOpeningHoursTitle;
        this.tvPatientVisitingHours = tvPatientVisitingHours;
        this.tvPatientVisitingHoursTitle = tvPatientVisitingHoursTitle;
        this.tvSpecialtyName = tvSpecialtyName;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewProviderName = viewProviderName;
        this.viewTopHeader = viewTopHeader;
        this.vwPlaceholder = vwPlaceholder;
        this.vwPlaceholder2 = vwPlaceholder2;
        this.wlLearnMore = wlLearnMore;
    }

    /**
     * Implemented by the subclass, which stores the model in viewModel; null is accepted.
     */
    public abstract void setViewModel(@Nullable UserContextViewModel viewModel);

    /**
     * Returns only viewModel. There is no matching getter for specialtyViewModel, which callers
     * read as a field.
     */
    public UserContextViewModel getViewModel() {
        return viewModel;
    }
}
