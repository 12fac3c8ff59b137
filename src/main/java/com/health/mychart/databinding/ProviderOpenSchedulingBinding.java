/*
 * Abstract data binding for a provider scheduling screen with a category list, a visit type list,
 * title, close, empty and footer texts, a back image and a divider in a container. It holds final
 * view references and two model fields. Only mMainModel has a setter, which a subclass implements;
 * openSchedulingModel is assigned directly.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProviderOpenSchedulingBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView categoriesList;
    public final androidx.appcompat.widget.AppCompatImageView btnBack;
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.google.android.material.textview.MaterialTextView emptyText;

    public final com.google.android.material.textview.MaterialTextView footerText;

    public final View divider;

    public final androidx.recyclerview.widget.RecyclerView visitTypesList;

    public final com.google.android.material.textview.MaterialTextView titleText;

    public final com.google.android.material.textview.MaterialTextView tvClose;
    // variables
    public com.health.ddmfv.ui.main.UserContextViewModel mMainModel;
    /**
     * This class declares no setter for this field, so writing it does not by itself mark the
     * binding for a rebind.
     */
    public com.health.ddmfv.ui.provideropenscheduling.ProviderSchedulingDetailsViewModel openSchedulingModel;


    /**
     * Order: btnBack, container, divider, category list, visit type list, then title, subtitle, empty
     * and footer text. The two lists share a type, so swapping them still compiles.
     */
    public ProviderOpenSchedulingBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView btnBack, androidx.constraintlayout.widget.ConstraintLayout container, View divider, androidx.recyclerview.widget.RecyclerView categoriesList, androidx.recyclerview.widget.RecyclerView visitTypesList, com.google.android.material.textview.MaterialTextView tvClose, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView emptyText, com.google.android.material.textview.MaterialTextView footerText) {
        // Four MaterialTextView parameters follow the lists in the order tvClose, titleText,
        // emptyText, footerText. They share a type, so go by this order when calling.
        super(bindingComponent, root, localFieldCount);
        this.categoriesList = categoriesList;
        this.btnBack = btnBack;
        this.container = container;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.divider = divider;
        this.visitTypesList = visitTypesList;
        this.titleText = titleText;
        this.tvClose = tvClose;
    }

    public abstract void setMainModel(com.health.ddmfv.ui.main.UserContextViewModel MainModel);

}
