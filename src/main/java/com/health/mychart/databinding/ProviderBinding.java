/*
 * Exposes the views of a provider card as typed final fields, together with a bindable Provider
 * slot. The views are a photo, name, specialty and address texts, rating, map and navigate icons,
 * a details button and the layouts that group them. A concrete subclass finds the views and passes
 * them to this constructor. It also implements setProvider, which stores the model and pushes its
 * values into these views, and getProvider reads back the last model that setter stored.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.provider.Provider;

public abstract class ProviderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnViewDetails;
    @NonNull
    public final ConstraintLayout headerLayout2;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout layout4;
    @NonNull
    public final ConstraintLayout layout5;
    @NonNull
    public final AppCompatImageView photo;
    @NonNull
    public final AppCompatImageView iconRating7;
    @NonNull
    public final AppCompatImageView ivNavigate;
    @NonNull
    public final AppCompatImageView mapIcon;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final MaterialTextView specialtyText;
    @NonNull
    public final MaterialTextView addressText;
    /**
     * Protected, so only this class and its subclasses write it. It is null until the first
     * setProvider call.
     */
    @Bindable
    protected Provider provider;

    public ProviderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnViewDetails
        , ConstraintLayout headerLayout2
        , ConstraintLayout infoLayout
        , ConstraintLayout layout4
        , ConstraintLayout layout5
        , AppCompatImageView photo
        , AppCompatImageView iconRating7
        , AppCompatImageView ivNavigate
        , AppCompatImageView mapIcon
        , MaterialTextView nameText
        , MaterialTextView specialtyText
        , MaterialTextView addressText
    ) {
        // Twelve views are assigned here, one per field. Nothing is inflated or looked up in this
        // class, so every view must already exist when the subclass calls this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnViewDetails = btnViewDetails;
        this.headerLayout2 = headerLayout2;
        this.infoLayout = infoLayout;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.photo = photo;
        this.iconRating7 = iconRating7;
        this.ivNavigate = ivNavigate;
        this.mapIcon = mapIcon;
        this.nameText = nameText;
        this.specialtyText = specialtyText;
        this.addressText = addressText;
    }

    public abstract void setProvider(@Nullable Provider provider);

    /**
     * Only reads the field; it neither touches the views nor schedules a rebind.
     */
    public Provider getProvider() {
        return provider;
    }
}
