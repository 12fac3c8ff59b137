/*
 * Holds final references to a find-care list screen's views: a back button, header and content
 * layouts, a search icon, a NestedScrollView, a results RecyclerView, learn-more, subtitle and
 * empty-state texts, and three dividers. The constructor assigns each view once, after the
 * ViewDataBinding base is set up. The only bindable variable is handler, a FindCareViewModel with
 * no setter declared here.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.app.ui.findcare.FindCareViewModel;

public abstract class FindCareListBinding extends ViewDataBinding {

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final MaterialTextView emptyText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * Bindable and not final, unlike the view fields, and null until something assigns it.
     */
    @Bindable
    public FindCareViewModel handler;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView tvLearnMore;

    /**
     * The three dividers are all View, and the three text arguments are all MaterialTextView, so
     * swapped arguments within either group still compile and cross the fields.
     */
    public FindCareListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBack, ConstraintLayout headerLayout, ConstraintLayout contentLayout, AppCompatImageView searchIcon, NestedScrollView scrollView, RecyclerView resultsList, MaterialTextView tvLearnMore, MaterialTextView subtitleText, MaterialTextView emptyText, View dividerTop, View dividerMiddle, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.searchIcon = searchIcon;
        this.scrollView = scrollView;
        this.resultsList = resultsList;
        this.tvLearnMore = tvLearnMore;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }
}
