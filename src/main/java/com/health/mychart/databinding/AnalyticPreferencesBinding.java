/*
 * Abstract base that holds the twelve views of the analytics preferences screen, among them a
 * switch, four text views, a MotionLayout and a NestedScrollView, together with a viewModel
 * variable. A subclass passes every view to the constructor, which stores each in a final field.
 * No abstract setter is declared here, so viewModel is written directly as a public field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.health.app.ui.analyticpreferences.AnalyticPreferencesViewModel;

public abstract class AnalyticPreferencesBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout content;
    // Dividers
    @NonNull
    public final View divider;
    // Guidelines
    @NonNull
    public final Guideline guideline;
    // ScrollViews
    @NonNull
    public final NestedScrollView svMain;
    // MotionLayouts
    @NonNull
    public final MotionLayout motionLayout;
    // Buttons
    @NonNull
    public final AppCompatImageView back;
    // Switches
    @NonNull
    public final SwitchMaterial switchAnalytics;
    // TextViews
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView tvOptionStatus;
    @NonNull
    public final MaterialTextView linkText;
    // variables
    @Nullable
    public AnalyticPreferencesViewModel viewModel;


    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public AnalyticPreferencesBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        AppCompatImageView back, 
                        ConstraintLayout container, 
                        ConstraintLayout content, 
                        Guideline guideline, 
                        MotionLayout motionLayout, 
                        NestedScrollView svMain, 
                        SwitchMaterial switchAnalytics, 
                        MaterialTextView titleText, 
                        MaterialTextView subtitleText, 
                        MaterialTextView tvOptionStatus, 
                        MaterialTextView linkText, 
                        View divider
                        ){
            // Views arrive in signature order, back first and divider last, which differs from
            // field order. The four MaterialTextViews share one type and the two ConstraintLayouts
            // share another, so swapping two of the same type compiles but binds the wrong view.
            super(bindingComponent, root, localFieldCount);

        // Every final field must be assigned here, so adding a view means a new field, a new
        // parameter and a new line.
        this.back = back;
        this.container = container;
        this.content = content;
        this.guideline = guideline;
        this.motionLayout = motionLayout;
        this.svMain = svMain;
        this.switchAnalytics = switchAnalytics;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvOptionStatus = tvOptionStatus;
        this.linkText = linkText;
        // divider is typed as a plain View, so only View methods are available on it without a
        // cast.
        this.divider = divider;
    }

}
