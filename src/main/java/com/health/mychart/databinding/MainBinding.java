/*
 * Abstract data-binding base holding seven views (a back button, a container, a MotionLayout, a
 * menu list, title and subtitle text and a divider) plus two view models. The constructor stores
 * the views after the superclass setup; subclasses implement setViewModel, and getViewModel
 * returns the protected field as last assigned.
 */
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

public abstract class MainBinding extends ViewDataBinding {

    public final AppCompatImageView btnBack;

    public final ConstraintLayout container;

    public final MotionLayout motionLayout;

    public final RecyclerView rvMenu;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final View divider;

    /**
     * Public and not final, so callers assign it directly; nothing here marks the binding dirty
     * when it changes.
     */
    public SettingsViewModel settingsViewModel;

    /**
     * Null until assigned; getViewModel returns it unchanged.
     */
    protected UserContextViewModel viewModel;

    public MainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBack, ConstraintLayout container, MotionLayout motionLayout, RecyclerView rvMenu, MaterialTextView titleText, MaterialTextView subtitleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.container = container;
        this.motionLayout = motionLayout;
        this.rvMenu = rvMenu;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setViewModel(UserContextViewModel userContextViewModel);

    public UserContextViewModel getViewModel() {
        return viewModel;
    }
}
