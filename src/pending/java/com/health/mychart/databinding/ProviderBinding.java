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

/**
 * Base for a provider row. The subclass implements setProvider.
 */
public abstract class ProviderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button1;
    @NonNull
    public final ConstraintLayout headerLayout2;
    @NonNull
    public final ConstraintLayout infoLayout3;
    @NonNull
    public final ConstraintLayout layout4;
    @NonNull
    public final ConstraintLayout layout5;
    @NonNull
    public final AppCompatImageView photo6;
    @NonNull
    public final AppCompatImageView iconRating7;
    @NonNull
    public final AppCompatImageView iconPhone8;
    @NonNull
    public final AppCompatImageView iconMap9;
    @NonNull
    public final MaterialTextView text10;
    @NonNull
    public final MaterialTextView secondaryText11;
    @NonNull
    public final MaterialTextView rating12;
    @Bindable
    public Provider provider;

    /**
     * The twelve arguments are matched by position. The four ImageViews, four ConstraintLayouts
     * and three MaterialTextViews can each be swapped without a compile error.
     */
    public ProviderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button1
        , ConstraintLayout headerLayout2
        , ConstraintLayout infoLayout3
        , ConstraintLayout layout4
        , ConstraintLayout layout5
        , AppCompatImageView photo6
        , AppCompatImageView iconRating7
        , AppCompatImageView iconPhone8
        , AppCompatImageView iconMap9
        , MaterialTextView text10
        , MaterialTextView secondaryText11
        , MaterialTextView rating12
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.headerLayout2 = headerLayout2;
        this.infoLayout3 = infoLayout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.photo6 = photo6;
        this.iconRating7 = iconRating7;
        this.iconPhone8 = iconPhone8;
        this.iconMap9 = iconMap9;
        this.text10 = text10;
        this.secondaryText11 = secondaryText11;
        this.rating12 = rating12;
    }

    /**
     * Accepts null, per the annotation.
     */
    public abstract void setProvider(@Nullable Provider provider);
}
