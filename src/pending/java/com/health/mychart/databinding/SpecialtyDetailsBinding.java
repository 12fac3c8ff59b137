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

/**
 * Base for the specialty details layout. It holds 38 view references, including a MotionLayout
 * card, a TimingsView and a WebLinkView.
 */
public abstract class SpecialtyDetailsBinding extends ViewDataBinding {

    @NonNull
    public final View backgroundTint1;
    @NonNull
    public final AppCompatImageView close2;
    @NonNull
    public final MaterialButton button3;
    @NonNull
    public final MaterialTextView titleText4;
    @NonNull
    public final ConstraintLayout headerLayout5;
    @NonNull
    public final ConstraintLayout infoLayout6;
    @NonNull
    public final ConstraintLayout locationLayout7;
    @NonNull
    public final ConstraintLayout timingsLayout8;
    @NonNull
    public final ConstraintLayout layout9;
    @NonNull
    public final ConstraintLayout layout10;
    @NonNull
    public final ConstraintLayout reviewLayout11;
    @NonNull
    public final ConstraintLayout bookLayout12;
    @NonNull
    public final View divider13;
    @NonNull
    public final AppCompatImageView icon14;
    @NonNull
    public final MotionLayout card15;
    @NonNull
    public final RecyclerView listView16;
    @NonNull
    public final NestedScrollView scrollView17;
    @NonNull
    public final TimingsView timingsContainer18;
    @NonNull
    public final View titleBackground19;
    @NonNull
    public final MaterialTextView name20;
    @NonNull
    public final MaterialTextView address21;
    @NonNull
    public final MaterialTextView phone22;
    @NonNull
    public final MaterialTextView fax23;
    @NonNull
    public final MaterialTextView website24;
    @NonNull
    public final MaterialTextView email25;
    @NonNull
    public final MaterialTextView specialty26;
    @NonNull
    public final MaterialTextView rating27;
    @NonNull
    public final MaterialTextView reviews28;
    @NonNull
    public final MaterialTextView visitTypes29;
    @NonNull
    public final MaterialTextView acceptedInsurances30;
    @NonNull
    public final MaterialTextView officeTypes31;
    @NonNull
    public final View view32;
    @NonNull
    public final View view33;
    @NonNull
    public final View view34;
    @NonNull
    public final View view35;
    @NonNull
    public final View view36;
    @NonNull
    public final View view37;
    @NonNull
    public final WebLinkView weblinkView38;
    /**
     * Settable through the abstract setViewModel below.
     */
    @Bindable
    public UserContextViewModel viewModel;
    /**
     * This class declares no abstract setter for it.
     */
    @Bindable
    public SpecialtyDetailsViewModel specialtyViewModel;

    /**
     * The 38 arguments are matched by position, and many share a type: twelve MaterialTextViews,
     * eight ConstraintLayouts and nine plain Views. Reordering any of them still compiles but
     * binds the wrong view, so the order must stay in step with the subclass.
     */
    public SpecialtyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View backgroundTint1
        , AppCompatImageView close2
        , MaterialButton button3
        , MaterialTextView titleText4
        , ConstraintLayout headerLayout5
        , ConstraintLayout infoLayout6
        , ConstraintLayout locationLayout7
        , ConstraintLayout timingsLayout8
        , ConstraintLayout layout9
        , ConstraintLayout layout10
        , ConstraintLayout reviewLayout11
        , ConstraintLayout bookLayout12
        , View divider13
        , AppCompatImageView icon14
        , MotionLayout card15
        , RecyclerView listView16
        , NestedScrollView scrollView17
        , TimingsView timingsContainer18
        , View titleBackground19
        , MaterialTextView name20
        , MaterialTextView address21
        , MaterialTextView phone22
        , MaterialTextView fax23
        , MaterialTextView website24
        , MaterialTextView email25
        , MaterialTextView specialty26
        , MaterialTextView rating27
        , MaterialTextView reviews28
        , MaterialTextView visitTypes29
        , MaterialTextView acceptedInsurances30
        , MaterialTextView officeTypes31
        , View view32
        , View view33
        , View view34
        , View view35
        , View view36
        , View view37
        , WebLinkView weblinkView38
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundTint1 = backgroundTint1;
        this.close2 = close2;
        this.button3 = button3;
        this.titleText4 = titleText4;
        this.headerLayout5 = headerLayout5;
        this.infoLayout6 = infoLayout6;
        this.locationLayout7 = locationLayout7;
        this.timingsLayout8 = timingsLayout8;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.reviewLayout11 = reviewLayout11;
        this.bookLayout12 = bookLayout12;
        this.divider13 = divider13;
        this.icon14 = icon14;
        this.card15 = card15;
        this.listView16 = listView16;
        this.scrollView17 = scrollView17;
        this.timingsContainer18 = timingsContainer18;
        this.titleBackground19 = titleBackground19;
        this.name20 = name20;
        this.address21 = address21;
        this.phone22 = phone22;
        this.fax23 = fax23;
        this.website24 = website24;
        this.email25 = email25;
        this.specialty26 = specialty26;
        this.rating27 = rating27;
        this.reviews28 = reviews28;
        this.visitTypes29 = visitTypes29;
        this.acceptedInsurances30 = acceptedInsurances30;
        this.officeTypes31 = officeTypes31;
        this.view32 = view32;
        this.view33 = view33;
        this.view34 = view34;
        this.view35 = view35;
        this.view36 = view36;
        this.view37 = view37;
        this.weblinkView38 = weblinkView38;
    }

    /**
     * Accepts null, per the annotation.
     */
    public abstract void setViewModel(@Nullable UserContextViewModel viewModel);
}
