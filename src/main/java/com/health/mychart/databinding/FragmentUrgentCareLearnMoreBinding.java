/*
 * Holds the views of an urgent care learn-more screen: five sections, a title, a hero image, a
 * steps list, body and footer text, and a divider. It also holds a bindable
 * UrgentCareLearnMoreViewModel in learnMoreHandler. No setter is declared here, so the handler is
 * assigned directly.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.urgentcarelearnmore.UrgentCareLearnMoreViewModel;

public abstract class FragmentUrgentCareLearnMoreBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView btnBack;

    @Bindable
    public UrgentCareLearnMoreViewModel learnMoreHandler;

    @NonNull
    public final ConstraintLayout sectionOne;

    @NonNull
    public final AppCompatImageView heroImage;

    @NonNull
    public final ConstraintLayout sectionTwo;

    @NonNull
    public final MaterialTextView bodyText;

    @NonNull
    public final RecyclerView stepsList;

    @NonNull
    public final ConstraintLayout sectionThree;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout sectionFour;

    @NonNull
    public final ConstraintLayout sectionFive;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * The parameter order differs from the field declaration order; here all five sections come
     * right after btnBack. Subclasses must pass views in this order. Swapping two sections, two
     * MaterialTextViews or the image views still compiles but binds the wrong view.
     */
    public FragmentUrgentCareLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBack, ConstraintLayout sectionOne, ConstraintLayout sectionTwo, ConstraintLayout sectionThree, ConstraintLayout sectionFour, ConstraintLayout sectionFive, TextView titleText, AppCompatImageView heroImage, RecyclerView stepsList, MaterialTextView bodyText, MaterialTextView footerText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.titleText = titleText;
        this.heroImage = heroImage;
        this.stepsList = stepsList;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.divider = divider;
    }
}
