package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views for provider scheduling, including two lists. Only the main model has a setter.
 */
public abstract class ProviderOpenSchedulingBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView categoryList;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.google.android.material.textview.MaterialTextView emptyText;

    public final com.google.android.material.textview.MaterialTextView footerText;

    public final View divider;

    public final androidx.recyclerview.widget.RecyclerView visitTypeList;

    public final com.google.android.material.textview.MaterialTextView subtitleText;

    public final com.google.android.material.textview.MaterialTextView titleText;
    // variables
    public com.health.ddmfv.ui.main.UserContextViewModel mMainModel;
    /**
     * No setter is declared for this model, so it is set only by direct assignment.
     */
    public com.health.ddmfv.ui.provideropenscheduling.ProviderSchedulingDetailsViewModel mOpenSchedulingModel;


    /**
     * Order: icon, container, divider, category list, visit type list, then title, subtitle, empty
     * and footer text. The two lists share a type, so swapping them still compiles.
     */
    public ProviderOpenSchedulingBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView icon, androidx.constraintlayout.widget.ConstraintLayout container, View divider, androidx.recyclerview.widget.RecyclerView categoryList, androidx.recyclerview.widget.RecyclerView visitTypeList, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView subtitleText, com.google.android.material.textview.MaterialTextView emptyText, com.google.android.material.textview.MaterialTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.categoryList = categoryList;
        this.icon = icon;
        this.container = container;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.divider = divider;
        this.visitTypeList = visitTypeList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setMainModel(com.health.ddmfv.ui.main.UserContextViewModel MainModel);

}
