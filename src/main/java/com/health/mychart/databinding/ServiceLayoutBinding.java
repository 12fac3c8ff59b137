/*
 * Abstract base binding for a large detail layout. It holds 71 view references and two view-model
 * variables for a subclass to bind. The constructor takes the views positionally and stores each
 * in its same-named field, without binding anything or reading a model. mainModel has an abstract
 * setter that subclasses implement, while viewModel is a bare field. Many views share a type: 20
 * MaterialTextViews, 21 ConstraintLayouts and 8 plain Views. Within each of those types, only
 * argument order decides which view lands in which field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.cardinfoalert.CardInfoAlertView;
import com.health.ddmfv.customview.accordion.AccordionItemView;
import com.google.android.flexbox.FlexboxLayout;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.ui.labDetails.LabDetailsViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

public abstract class ServiceLayoutBinding extends ViewDataBinding {

    /**
     * Declared apart from the other plain View fields, but passed fourth, right after the three
     * accordions.
     */
    public final View separatorView;
    /**
     * The fully qualified type is the same MaterialTextView class imported for the other text
     * fields.
     */
    public final com.google.android.material.textview.MaterialTextView btnSeeMoreAboutLocation;

    /**
     * Public and directly writable, but a direct write skips setMainModel and any work a subclass
     * does there.
     */
    public UserContextViewModel mainModel;
    /**
     * No setter is declared here for viewModel, so changing it is only a field write at this
     * level.
     */
    public LabDetailsViewModel viewModel;
     /**
      * loadingOverlay is passed right after flexboxLayout, far from its place among the fields.
      */
     public final View loadingOverlay;
     public final View dividerBottom;
     /**
      * Field order among the text views differs from argument order. For example, proxyText is
      * declared second here but is the seventh MaterialTextView argument. Reordering these fields
      * is harmless, but reordering parameters is not.
      */
     public final MaterialTextView tvAboutLocationDescription;
     public final MaterialTextView proxyText;
     public final MaterialTextView marginView;
     public final MaterialTextView labelThree;
     public final MaterialTextView additionalHoursText;
     public final MaterialTextView hoursText;
     public final MaterialTextView addressText;
     public final MaterialTextView appointmentText;
     public final MaterialTextView quaternaryLabel;
     public final MaterialTextView locationLabel;
     public final MaterialTextView locationNameText;
     public final MaterialTextView noteTwo;
     public final MaterialTextView appointmentNumberText;
     public final MaterialTextView additionalHoursDivider;
     public final MaterialTextView everyDayHoursText;
     public final MaterialTextView descriptionLabel;
     public final MaterialTextView tvViewLocation;
     /**
      * distanceText is declared near the end of the text views, yet it is the second
      * MaterialTextView argument, passed right after motionLayout.
      */
     public final MaterialTextView distanceText;
     public final MaterialTextView tvViewOnMap;
     public final NestedScrollView scrollView;
     public final MotionLayout motionLayout;
     public final LottieAnimationView lottieAnimation;
     /**
      * The three RecyclerViews are passed in their declaration order: additionalDetailsList,
      * secondList, serviceBadgesList.
      */
     public final RecyclerView additionalDetailsList;
     public final RecyclerView secondList;
     public final RecyclerView serviceBadgesList;
     /**
      * contentLayout is declared last of the ConstraintLayouts but passed first among them, right
      * after btnSeeMoreAboutLocation. The two alert views come between it and summaryLayout.
      */
     public final ConstraintLayout summaryLayout;
     public final ConstraintLayout addressLayout;
     public final ConstraintLayout hoursLayout;
     public final ConstraintLayout clAdditionalWorkingHours;
     public final ConstraintLayout servicesLayout;
     public final ConstraintLayout linkedHospitalLayout;
     public final ConstraintLayout viewLocationContainer;
     public final ConstraintLayout sectionLayout;
     public final ConstraintLayout phoneLayout;
     public final ConstraintLayout websiteLayout;
     public final ConstraintLayout actionLayout;
     public final ConstraintLayout emailLayout;
     public final ConstraintLayout loadingLayout;
     public final ConstraintLayout extraLayout;
     public final ConstraintLayout labLayout;
     public final ConstraintLayout additionalHoursLayout;
     public final ConstraintLayout bodyLayout;
     public final ConstraintLayout scheduleLabLayout;
     public final ConstraintLayout actionsLayout;
     public final ConstraintLayout chipLayout;
     public final ConstraintLayout contentLayout;
     /**
      * The included section is held as an LayoutApiErrorViewBinding rather than as a View.
      */
     public final LayoutApiErrorViewBinding apiErrorBinding;
     public final FlexboxLayout flexboxLayout;
     /**
      * btnBack is the fifth view argument. The other five image views come after loadingOverlay,
      * with apiErrorBinding between imgToolbarBg and ivNavigate.
      */
     public final AppCompatImageView btnBack;
     public final AppCompatImageView iconFirst;
     public final AppCompatImageView iconSecond;
     public final AppCompatImageView navigateButton;
     public final AppCompatImageView imgToolbarBg;
     public final AppCompatImageView ivNavigate;
     public final MaterialButton btnBookSchedule;
     /**
      * emergencyAlert and alertInfo share a type and are passed in this order, directly after
      * contentLayout.
      */
     public final CardInfoAlertView emergencyAlert;
     public final CardInfoAlertView alertInfo;
     /**
      * The three accordions are the first three view arguments, in declaration order.
      */
     public final AccordionItemView accordionFirst;
     public final AccordionItemView accordionSecond;
     public final AccordionItemView accordionThird;
     /**
      * timingsView follows scrollView in the argument list, and dividerBottom comes right after
      * it.
      */
     public final TimingsView timingsView;
     public final WebLinkView webLinkView;
     /**
      * These five plain Views are the last arguments before webLinkView, in this same order. All
      * eight View-typed arguments share one type, so any two can be swapped unnoticed.
      */
     public final View loadingDivider;
     public final View secondSeparator;
     public final View headerOverlay;
     public final View fourthSeparator;
     public final View fifthSeparator;
    /**
     * Each of the 71 view parameters is stored unchanged in its same-named field, and none is
     * checked for null.
     */
    public ServiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AccordionItemView accordionFirst, AccordionItemView accordionSecond, AccordionItemView accordionThird, View separatorView, AppCompatImageView btnBack, MaterialButton btnBookSchedule, MaterialTextView btnSeeMoreAboutLocation, ConstraintLayout contentLayout, CardInfoAlertView emergencyAlert, CardInfoAlertView alertInfo, ConstraintLayout summaryLayout, ConstraintLayout addressLayout, ConstraintLayout hoursLayout, ConstraintLayout clAdditionalWorkingHours, ConstraintLayout servicesLayout, ConstraintLayout linkedHospitalLayout, ConstraintLayout viewLocationContainer, ConstraintLayout sectionLayout, ConstraintLayout phoneLayout, ConstraintLayout websiteLayout, ConstraintLayout actionLayout, ConstraintLayout emailLayout, ConstraintLayout loadingLayout, ConstraintLayout extraLayout, ConstraintLayout labLayout, ConstraintLayout additionalHoursLayout, ConstraintLayout bodyLayout, ConstraintLayout scheduleLabLayout, ConstraintLayout actionsLayout, ConstraintLayout chipLayout, FlexboxLayout flexboxLayout, View loadingOverlay, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView navigateButton, AppCompatImageView imgToolbarBg, LayoutApiErrorViewBinding apiErrorBinding, AppCompatImageView ivNavigate, LottieAnimationView lottieAnimation, MotionLayout motionLayout, MaterialTextView distanceText, RecyclerView additionalDetailsList, RecyclerView secondList, RecyclerView serviceBadgesList, NestedScrollView scrollView, TimingsView timingsView, View dividerBottom, MaterialTextView tvAboutLocationDescription, MaterialTextView additionalHoursText, MaterialTextView addressText, MaterialTextView quaternaryLabel, MaterialTextView proxyText, MaterialTextView hoursText, MaterialTextView marginView, MaterialTextView appointmentText, MaterialTextView labelThree, MaterialTextView locationLabel, MaterialTextView locationNameText, MaterialTextView noteTwo, MaterialTextView appointmentNumberText, MaterialTextView additionalHoursDivider, MaterialTextView everyDayHoursText, MaterialTextView descriptionLabel, MaterialTextView tvViewLocation, MaterialTextView tvViewOnMap, View loadingDivider, View secondSeparator, View headerOverlay, View fourthSeparator, View fifthSeparator, WebLinkView webLinkView) {
        // _localFieldCount sizes the base class's observer slots for whatever observable fields
        // the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.accordionFirst = accordionFirst;
        this.accordionSecond = accordionSecond;
        this.accordionThird = accordionThird;
        this.separatorView = separatorView;
        this.btnBack = btnBack;
        this.btnBookSchedule = btnBookSchedule;
        this.btnSeeMoreAboutLocation = btnSeeMoreAboutLocation;
        this.contentLayout = contentLayout;
        this.emergencyAlert = emergencyAlert;
        this.alertInfo = alertInfo;
        this.summaryLayout = summaryLayout;
        this.addressLayout = addressLayout;
        this.hoursLayout = hoursLayout;
        this.clAdditionalWorkingHours = clAdditionalWorkingHours;
        this.servicesLayout = servicesLayout;
        this.linkedHospitalLayout = linkedHospitalLayout;
        this.viewLocationContainer = viewLocationContainer;
        this.sectionLayout = sectionLayout;
        this.phoneLayout = phoneLayout;
        this.websiteLayout = websiteLayout;
        this.actionLayout = actionLayout;
        this.emailLayout = emailLayout;
        this.loadingLayout = loadingLayout;
        this.extraLayout = extraLayout;
        this.labLayout = labLayout;
        this.additionalHoursLayout = additionalHoursLayout;
        this.bodyLayout = bodyLayout;
        this.scheduleLabLayout = scheduleLabLayout;
        this.actionsLayout = actionsLayout;
        this.chipLayout = chipLayout;
        this.flexboxLayout = flexboxLayout;
        this.loadingOverlay = loadingOverlay;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.navigateButton = navigateButton;
        this.imgToolbarBg = imgToolbarBg;
        this.apiErrorBinding = apiErrorBinding;
        this.ivNavigate = ivNavigate;
        this.lottieAnimation = lottieAnimation;
        this.motionLayout = motionLayout;
        this.distanceText = distanceText;
        this.additionalDetailsList = additionalDetailsList;
        this.secondList = secondList;
        this.serviceBadgesList = serviceBadgesList;
        this.scrollView = scrollView;
        this.timingsView = timingsView;
        this.dividerBottom = dividerBottom;
        this.tvAboutLocationDescription = tvAboutLocationDescription;
        this.additionalHoursText = additionalHoursText;
        this.addressText = addressText;
        this.quaternaryLabel = quaternaryLabel;
        this.proxyText = proxyText;
        this.hoursText = hoursText;
        this.marginView = marginView;
        this.appointmentText = appointmentText;
        this.labelThree = labelThree;
        this.locationLabel = locationLabel;
        this.locationNameText = locationNameText;
        this.noteTwo = noteTwo;
        this.appointmentNumberText = appointmentNumberText;
        this.additionalHoursDivider = additionalHoursDivider;
        this.everyDayHoursText = everyDayHoursText;
        this.descriptionLabel = descriptionLabel;
        this.tvViewLocation = tvViewLocation;
        this.tvViewOnMap = tvViewOnMap;
        this.loadingDivider = loadingDivider;
        this.secondSeparator = secondSeparator;
        this.headerOverlay = headerOverlay;
        this.fourthSeparator = fourthSeparator;
        this.fifthSeparator = fifthSeparator;
        this.webLinkView = webLinkView;
    }
    /**
     * Only the declaration lives here. Each subclass supplies how mainModel is stored and applied.
     */
    public abstract void setMainModel(UserContextViewModel mainModel);
}
