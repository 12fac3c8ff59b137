/*
 * Holds the view references for an estimates screen: a back button, header and body layouts, a
 * title, a chevron, a RecyclerView of estimates, a cost text and a divider. It also holds a public
 * estimatesAdapter field typed as EstimateListViewModel. The class has no binding logic.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.estimates.EstimateListViewModel;

public abstract class EstimatesListBinding extends ViewDataBinding {

    public final AppCompatImageView btnBack;

    public final ConstraintLayout detailsLayout;

    public final ConstraintLayout bodyLayout;

    public final TextView titleView;

    public final AppCompatImageView chevronView;

    public final RecyclerView estimatesList;

    public final MaterialTextView costText;

    public final View divider;

    public EstimateListViewModel estimatesAdapter;

    /**
     * Note that the dividerView parameter is stored in the field named divider.
     */
    public EstimatesListBinding(Object bindingComponent, View view, int id, AppCompatImageView btnBack, ConstraintLayout detailsLayout, ConstraintLayout bodyLayout, TextView titleView, AppCompatImageView chevronView, RecyclerView estimatesList, MaterialTextView costText, View dividerView) {

        super(bindingComponent, view, id);

        this.btnBack = btnBack;
        this.detailsLayout = detailsLayout;
        this.bodyLayout = bodyLayout;
        this.titleView = titleView;
        this.chevronView = chevronView;
        this.estimatesList = estimatesList;
        this.costText = costText;
        this.divider = dividerView;
    }
}
