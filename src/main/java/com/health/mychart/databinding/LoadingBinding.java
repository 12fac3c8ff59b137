/*
 * Gives typed access to the views of a loading screen: a back button, an animation, a progress
 * container, two texts and an overlay. It declares no bindable variable and no setter, so whoever
 * uses it sets text or visibility directly on these fields.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public abstract class LoadingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ConstraintLayout progressBar21;
    @NonNull
    public final MaterialTextView title3;
    @NonNull
    public final MaterialTextView message4;
    @NonNull
    public final FrameLayout overlay5;

    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnBack
        , LottieAnimationView animation
        , ConstraintLayout progressBar21
        , MaterialTextView title3
        , MaterialTextView message4
        , FrameLayout overlay5
    ) {
        // The @NonNull annotations promise callers a real view in every field, so the subclass
        // must pass a non-null view for each argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.animation = animation;
        this.progressBar21 = progressBar21;
        this.title3 = title3;
        this.message4 = message4;
        this.overlay5 = overlay5;
    }
}
