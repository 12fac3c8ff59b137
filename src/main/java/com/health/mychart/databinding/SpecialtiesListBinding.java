/*
 * Holds the view references of a specialties screen: a back button, a container, a divider, a
 * RecyclerView of specialties and three texts. It also holds a navigator and a public
 * specialtiesAdapter field typed as SpecialtyListViewModel. The class binds nothing itself.
 * Subclasses implement setNavigator and perform the binding.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.providersearch.ui.specialties.SpecialtyListViewModel;

public abstract class SpecialtiesListBinding extends ViewDataBinding {

    public final AppCompatImageView btnBack;

    public final ConstraintLayout container;

    public final View divider;

    public final RecyclerView specialtiesList;

    public final MaterialTextView tvClose;

    public final MaterialTextView subtitleText;

    public final MaterialTextView descriptionText;

    /**
     * This constructor leaves it null; only a subclass assigns it.
     */
    protected UserContextViewModel navigator;

    public SpecialtyListViewModel specialtiesAdapter;

    /**
     * tvClose, subtitleText and descriptionText share a type, so their argument order alone
     * decides which view each field gets.
     */
    public SpecialtiesListBinding(Object bindingComponent, View view, int id, AppCompatImageView btnBack, ConstraintLayout container, View dividerView, RecyclerView specialtiesList, MaterialTextView tvClose, MaterialTextView subtitleText, MaterialTextView descriptionText) {

        super(bindingComponent, view, id);

        // dividerView is stored under the field name divider.
        this.btnBack = btnBack;
        this.container = container;
        this.divider = dividerView;
        this.specialtiesList = specialtiesList;
        this.tvClose = tvClose;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

    /**
     * The implementation is expected to store the model in navigator, which getNavigator returns.
     */
    public abstract void setNavigator(UserContextViewModel viewModel);

    /**
     * Returns null until a subclass has stored a navigator.
     */
    public UserContextViewModel getNavigator() {
        return navigator;
    }
}
