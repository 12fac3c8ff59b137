package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.app.ui.setting.SettingsViewModel;

/**
 * Binding for the main layout. The seven view references are fixed at construction; the two view
 * model fields are not.
 */
public abstract class MainBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final ConstraintLayout container;

    public final MotionLayout motionLayout;

    public final RecyclerView list;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final View divider;

    /**
     * Neither view model is assigned in the constructor, so both start null.
     */
    public SettingsViewModel settingsViewModel;

    public UserContextViewModel viewModel;

    public MainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, ConstraintLayout container, MotionLayout motionLayout, RecyclerView list, MaterialTextView titleText, MaterialTextView subtitleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.motionLayout = motionLayout;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Subclasses receive the UserContextViewModel through this method. No setter is declared for
     * settingsViewModel.
     */
    public abstract void setViewModel(UserContextViewModel userContextViewModel);

}
