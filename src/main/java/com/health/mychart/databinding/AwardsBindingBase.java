/*
 * Abstract holder for an awards screen's seven views and its two variables: a subclass passes the
 * views to the constructor and implements setMainItem, while getMainItem returns whatever the
 * protected mainItem field holds.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.health.app.ui.awards.AwardsViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

abstract public class AwardsBindingBase extends ViewDataBinding {
    // variables
    protected UserContextViewModel mainItem;
    /**
     * This field is public with no setter here, so callers may assign it directly, and doing so
     * requests no rebind.
     */
    public AwardsViewModel awardsItem;
    public final androidx.appcompat.widget.AppCompatImageView btnBack;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final android.view.View divider;
    public final androidx.recyclerview.widget.RecyclerView rvAwards;
    public final com.google.android.material.textview.MaterialTextView tvClose;
    public final com.google.android.material.textview.MaterialTextView locationNameText;
    public final com.google.android.material.textview.MaterialTextView countText;

    /**
     * localFieldCount goes unchanged to ViewDataBinding as the number of observable fields the
     * subclass tracks; each view is stored as given, with no null checks.
     */
    public AwardsBindingBase(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnBack, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.view.View divider, androidx.recyclerview.widget.RecyclerView rvAwards, com.google.android.material.textview.MaterialTextView tvClose, com.google.android.material.textview.MaterialTextView locationNameText, com.google.android.material.textview.MaterialTextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.rvAwards = rvAwards;
        this.tvClose = tvClose;
        this.locationNameText = locationNameText;
        this.countText = countText;
    }


    /**
     * Abstract, so the subclass decides how mainItem is stored and what rebind follows.
     */
    public abstract void setMainItem(UserContextViewModel mainItem);

    public UserContextViewModel getMainItem() {
        return mainItem;
    }
}
