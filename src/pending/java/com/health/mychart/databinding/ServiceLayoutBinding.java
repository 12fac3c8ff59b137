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
import com.health.ddmfv.customview.flexbox.FlexboxLayout;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.ui.labDetails.LocationDetailsViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

/**
 * Abstract view holder for the service layout. Every view field is final and assigned exactly once
 * in the constructor, and a subclass supplies the binding logic, including setMainModel.
 */
public abstract class ServiceLayoutBinding extends ViewDataBinding {

    public final View separatorView;
    public final com.google.android.material.textview.MaterialTextView titleText;

    /**
     * Writing mainModel directly runs no code in this class. setMainModel is the only declared way
     * for a subclass to react to a new model.
     */
    public UserContextViewModel mainModel;
    /**
     * No setter is declared here for labDetailsModel, so changing it is only a field write at this
     * level.
     */
    public LocationDetailsViewModel labDetailsModel;
     public final View dividerView;
     public final View dividerBottom;
     public final MaterialTextView primaryLabel;
     public final MaterialTextView labelOne;
     public final MaterialTextView labelTwo;
     public final MaterialTextView labelThree;
     public final MaterialTextView secondaryLabel;
     public final MaterialTextView valueOne;
     public final MaterialTextView tertiaryLabel;
     public final MaterialTextView valueTwo;
     public final MaterialTextView quaternaryLabel;
     public final MaterialTextView valueThree;
     public final MaterialTextView noteOne;
     public final MaterialTextView noteTwo;
     public final MaterialTextView noteThree;
     public final MaterialTextView captionOne;
     public final MaterialTextView captionTwo;
     public final MaterialTextView captionThree;
     public final MaterialTextView footnote;
     public final MaterialTextView headerText;
     public final MaterialTextView disclaimer;
     public final NestedScrollView scrollView;
     public final MotionLayout motionLayout;
     public final LottieAnimationView animationView;
     public final RecyclerView firstList;
     public final RecyclerView secondList;
     public final RecyclerView thirdList;
     public final ConstraintLayout summaryLayout;
     public final ConstraintLayout contactLayout;
     public final ConstraintLayout hoursLayout;
     public final ConstraintLayout locationLayout;
     public final ConstraintLayout servicesLayout;
     public final ConstraintLayout insuranceLayout;
     public final ConstraintLayout parkingLayout;
     public final ConstraintLayout directionsLayout;
     public final ConstraintLayout phoneLayout;
     public final ConstraintLayout websiteLayout;
     public final ConstraintLayout faxLayout;
     public final ConstraintLayout emailLayout;
     public final ConstraintLayout notesLayout;
     public final ConstraintLayout extraLayout;
     public final ConstraintLayout footerLayout;
     public final ConstraintLayout headerLayout;
     public final ConstraintLayout bodyLayout;
     public final ConstraintLayout detailsLayout;
     public final ConstraintLayout actionsLayout;
     public final ConstraintLayout chipLayout;
     public final ConstraintLayout contentLayout;
     /**
      * The included section is held as a SectionBinding rather than as a View.
      */
     public final SectionBinding sectionBinding;
     public final FlexboxLayout flexboxLayout;
     public final AppCompatImageView iconImage;
     public final AppCompatImageView iconFirst;
     public final AppCompatImageView iconSecond;
     public final AppCompatImageView iconThird;
     public final AppCompatImageView iconFourth;
     public final AppCompatImageView iconFifth;
     public final MaterialButton actionButton;
     public final CardInfoAlertView alertFirst;
     public final CardInfoAlertView alertSecond;
     public final AccordionItemView accordionFirst;
     public final AccordionItemView accordionSecond;
     public final AccordionItemView accordionThird;
     public final TimingsView timingsView;
     public final WebLinkView webLinkView;
     public final View firstSeparator;
     public final View secondSeparator;
     public final View thirdSeparator;
     public final View fourthSeparator;
     public final View fifthSeparator;
    /**
     * Arguments are positional, and their order differs from the field order: accordionFirst comes
     * first and webLinkView last. There are 21 ConstraintLayout and 20 MaterialTextView
     * parameters, so swapping two of the same type still compiles but wires the wrong view into
     * the field.
     */
    public ServiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AccordionItemView accordionFirst, AccordionItemView accordionSecond, AccordionItemView accordionThird, View separatorView, AppCompatImageView iconImage, MaterialButton actionButton, MaterialTextView titleText, ConstraintLayout contentLayout, CardInfoAlertView alertFirst, CardInfoAlertView alertSecond, ConstraintLayout summaryLayout, ConstraintLayout contactLayout, ConstraintLayout hoursLayout, ConstraintLayout locationLayout, ConstraintLayout servicesLayout, ConstraintLayout insuranceLayout, ConstraintLayout parkingLayout, ConstraintLayout directionsLayout, ConstraintLayout phoneLayout, ConstraintLayout websiteLayout, ConstraintLayout faxLayout, ConstraintLayout emailLayout, ConstraintLayout notesLayout, ConstraintLayout extraLayout, ConstraintLayout footerLayout, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout detailsLayout, ConstraintLayout actionsLayout, ConstraintLayout chipLayout, FlexboxLayout flexboxLayout, View dividerView, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth, SectionBinding sectionBinding, AppCompatImageView iconFifth, LottieAnimationView animationView, MotionLayout motionLayout, MaterialTextView headerText, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, NestedScrollView scrollView, TimingsView timingsView, View dividerBottom, MaterialTextView primaryLabel, MaterialTextView secondaryLabel, MaterialTextView tertiaryLabel, MaterialTextView quaternaryLabel, MaterialTextView labelOne, MaterialTextView valueOne, MaterialTextView labelTwo, MaterialTextView valueTwo, MaterialTextView labelThree, MaterialTextView valueThree, MaterialTextView noteOne, MaterialTextView noteTwo, MaterialTextView noteThree, MaterialTextView captionOne, MaterialTextView captionTwo, MaterialTextView captionThree, MaterialTextView footnote, MaterialTextView disclaimer, View firstSeparator, View secondSeparator, View thirdSeparator, View fourthSeparator, View fifthSeparator, WebLinkView webLinkView) {
        // _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field slots
        // from it, so it must cover every observable the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.accordionFirst = accordionFirst;
        this.accordionSecond = accordionSecond;
        this.accordionThird = accordionThird;
        this.separatorView = separatorView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.alertFirst = alertFirst;
        this.alertSecond = alertSecond;
        this.summaryLayout = summaryLayout;
        this.contactLayout = contactLayout;
        this.hoursLayout = hoursLayout;
        this.locationLayout = locationLayout;
        this.servicesLayout = servicesLayout;
        this.insuranceLayout = insuranceLayout;
        this.parkingLayout = parkingLayout;
        this.directionsLayout = directionsLayout;
        this.phoneLayout = phoneLayout;
        this.websiteLayout = websiteLayout;
        this.faxLayout = faxLayout;
        this.emailLayout = emailLayout;
        this.notesLayout = notesLayout;
        this.extraLayout = extraLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.detailsLayout = detailsLayout;
        this.actionsLayout = actionsLayout;
        this.chipLayout = chipLayout;
        this.flexboxLayout = flexboxLayout;
        this.dividerView = dividerView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.sectionBinding = sectionBinding;
        this.iconFifth = iconFifth;
        this.animationView = animationView;
        this.motionLayout = motionLayout;
        this.headerText = headerText;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.scrollView = scrollView;
        this.timingsView = timingsView;
        this.dividerBottom = dividerBottom;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.quaternaryLabel = quaternaryLabel;
        this.labelOne = labelOne;
        this.valueOne = valueOne;
        this.labelTwo = labelTwo;
        this.valueTwo = valueTwo;
        this.labelThree = labelThree;
        this.valueThree = valueThree;
        this.noteOne = noteOne;
        this.noteTwo = noteTwo;
        this.noteThree = noteThree;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.footnote = footnote;
        this.disclaimer = disclaimer;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.thirdSeparator = thirdSeparator;
        this.fourthSeparator = fourthSeparator;
        this.fifthSeparator = fifthSeparator;
        this.webLinkView = webLinkView;
    }
    /**
     * Each subclass decides how a new model reaches the views.
     */
    public abstract void setMainModel(UserContextViewModel mainModel);
}
