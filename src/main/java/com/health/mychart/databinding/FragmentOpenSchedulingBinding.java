/*
 * Abstract holder for a title, a close icon, a list and a scroll container, plus an
 * OpenSchedulingViewModel. The constructor stores each view in its same-named field for
 * subclasses.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.health.ddmfv.ui.openscheduling.OpenSchedulingViewModel;

public abstract class FragmentOpenSchedulingBinding extends ViewDataBinding {

    /**
     * A public field with no setter here, so assigning it requests no rebind at this level.
     */
    public OpenSchedulingViewModel openSchedulingModel;
    public final TextView titleText;
    public final AppCompatImageView ivClose;
    public final RecyclerView listRecycler;
    public final NestedScrollView scrollContainer;
    public FragmentOpenSchedulingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, AppCompatImageView ivClose, RecyclerView listRecycler, NestedScrollView scrollContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.ivClose = ivClose;
        this.listRecycler = listRecycler;
        this.scrollContainer = scrollContainer;
    }
}
