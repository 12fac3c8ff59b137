/*
 * Holds the view references of a location-services layout: a bullet list, a back button, a
 * container, a divider and three texts. It also holds a location view model and a navigator. The
 * class binds nothing itself. Subclasses implement setNavigator and decide how the navigator
 * reaches the views.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.health.ddmfv.ui.locationservices.LocationServicesViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

public abstract class LocationBulletBinding extends ViewDataBinding {

    public final BulletListView bulletList;

    public final AppCompatImageView btnBack;

    public final ConstraintLayout container;

    public final View divider;

    public final MaterialTextView tvClose;

    public final MaterialTextView subtitleText;

    public final MaterialTextView descriptionText;

    public LocationServicesViewModel locationState;

    /**
     * This constructor never assigns it, so it stays null until a subclass sets it.
     */
    protected UserContextViewModel navigator;

    /**
     * The parameter order of the views must match the order the subclass passes them in.
     */
    public LocationBulletBinding(Object bindingComponent, View view, int id, BulletListView bulletList, AppCompatImageView btnBack, ConstraintLayout container, View dividerView, MaterialTextView tvClose, MaterialTextView subtitleText, MaterialTextView descriptionText) {

        super(bindingComponent, view, id);

        // bulletList and btnBack come first in the parameters. The three MaterialTextView
        // parameters share a type, so swapped arguments still compile.
        this.bulletList = bulletList;
        this.btnBack = btnBack;
        this.container = container;
        this.divider = dividerView;
        this.tvClose = tvClose;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

    /**
     * The implementation is expected to store the model in navigator, which getNavigator returns.
     */
    public abstract void setNavigator(UserContextViewModel viewModel);

    public UserContextViewModel getNavigator() {
        return navigator;
    }
}
