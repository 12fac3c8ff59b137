/*
 * Holds every view of a provider details row (three constraint layouts, four image views, an hours
 * container and five text views) and binds one ProviderLocation through the abstract setLocation.
 * The constructor only stores views. getLocation reads the model back from a protected field that
 * only a subclass or the package can write, so it returns null until something stores a location.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.provider.ProviderLocation;

public abstract class RowProviderDetailsMapViewBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;

    public final ConstraintLayout detailsLayout;

    public final ConstraintLayout actionsLayout;

    public final AppCompatImageView iconCall;

    public final AppCompatImageView iconWebsite;

    public final AppCompatImageView iconDirections;

    public final AppCompatImageView ivNavigate;

    public final LinearLayout hoursContainer;

    public final MaterialTextView nameText;

    public final MaterialTextView addressText;

    public final MaterialTextView phoneText;

    public final MaterialTextView distanceText;

    public final MaterialTextView hoursText;

    /**
     * Protected rather than public, so outside the package the model is reachable only through
     * getLocation, unlike the view fields.
     */
    protected ProviderLocation location;

    /**
     * Arguments map to fields strictly by position, in field order. The three ConstraintLayout
     * arguments become containerLayout, detailsLayout and actionsLayout, and the four image
     * arguments become iconCall, iconWebsite, iconDirections and ivNavigate. For example, the
     * fourth text view argument lands in distanceText, so passing views out of order compiles but
     * wires the wrong ones.
     */
    public RowProviderDetailsMapViewBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout containerLayout,
            ConstraintLayout detailsLayout,
            ConstraintLayout actionsLayout,
            AppCompatImageView iconCall,
            AppCompatImageView iconWebsite,
            AppCompatImageView iconDirections,
            AppCompatImageView ivNavigate,
            LinearLayout hoursContainer,
            MaterialTextView nameText,
            MaterialTextView addressText,
            MaterialTextView phoneText,
            MaterialTextView distanceText,
            MaterialTextView hoursText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.detailsLayout = detailsLayout;
        this.actionsLayout = actionsLayout;
        this.iconCall = iconCall;
        this.iconWebsite = iconWebsite;
        this.iconDirections = iconDirections;
        this.ivNavigate = ivNavigate;
        this.hoursContainer = hoursContainer;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.distanceText = distanceText;
        this.hoursText = hoursText;
    }

    public abstract void setLocation(ProviderLocation location);

    public ProviderLocation getLocation() {
        return location;
    }
}
