/*
 * Abstract base binding for a picker layout. It holds twelve view references, one of them the
 * child binding of an included header, plus two view-model variables. proxysPickerModel is a bare
 * public field. mainModel is protected, with a setter left abstract for subclasses and a plain
 * getter.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.proxyspicker.ProxyPickerViewModel;

public abstract class ProxysPickerBinding extends ViewDataBinding {

    public ProxyPickerViewModel proxysPickerModel;
    public final ConstraintLayout containerLayout;
    /**
     * Holds the included layout's binding rather than its root view, so the header's own views are
     * reached through this object.
     */
    public final ButtonTextBinding headerBinding;
    public final View firstDivider;
    public final View secondDivider;
    public final RecyclerView listRecycler;
    public final RecyclerView secondListRecycler;
    public final NestedScrollView scrollView;
    public final MaterialTextView titleText;
    protected UserContextViewModel mainModel;
     public final MaterialTextView labelText;
     public final MaterialTextView valueText;
     public final AppCompatImageView imgClose;
     public final LottieAnimationView animationView;
    /**
     * Parameter order differs from field order: imgClose and animationView come third and fourth.
     * titleText, labelText and valueText share a type, so they must stay in this order.
     */
    public ProxysPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerLayout, ButtonTextBinding headerBinding, AppCompatImageView imgClose, LottieAnimationView animationView, RecyclerView listRecycler, RecyclerView secondListRecycler, NestedScrollView scrollView, MaterialTextView titleText, View firstDivider, MaterialTextView labelText, MaterialTextView valueText, View secondDivider) {
        // listRecycler and secondListRecycler share a type, as do firstDivider and secondDivider,
        // so swapping either pair in a call still compiles but crosses the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerBinding = headerBinding;
        this.imgClose = imgClose;
        this.animationView = animationView;
        this.listRecycler = listRecycler;
        this.secondListRecycler = secondListRecycler;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.firstDivider = firstDivider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.secondDivider = secondDivider;
    }
    public abstract void setMainModel(UserContextViewModel mainModel);

    /**
     * Returns whatever was last stored in mainModel, or null if nothing has stored one yet.
     */
    public UserContextViewModel getMainModel() {
        return mainModel;
    }
}
