/*
 * Base for a layout with five bullet lists, a back button, a divider and title, subtitle and
 * footer texts. It holds the view references a subclass passes to its constructor, plus an
 * education view model and a navigator view model. The class itself binds nothing. A subclass
 * implements setNavigator and decides how setting that variable updates the views.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providereducationtraining.ProviderEducationTrainingViewModel;

public abstract class EducationBulletBinding extends ViewDataBinding {

    public final BulletListView firstBulletList;

    public final BulletListView secondBulletList;

    public final BulletListView thirdBulletList;

    public final BulletListView fourthBulletList;

    public final BulletListView fifthBulletList;

    public final AppCompatImageView btnBack;

    public final ConstraintLayout container;

    public final View dividerView;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView footerText;

    /**
     * Public and not final, so callers or a subclass can assign it directly.
     */
    public ProviderEducationTrainingViewModel educationState;

    /**
     * The constructor here leaves it null. Only a subclass, through setNavigator, assigns it.
     */
    protected UserContextViewModel navigator;

    /**
     * The five BulletListView parameters share a type, so their argument order alone decides which
     * list goes into which field.
     */
    public EducationBulletBinding(Object bindingComponent, View view, int id, BulletListView firstBulletList, BulletListView secondBulletList, BulletListView thirdBulletList, BulletListView fourthBulletList, BulletListView fifthBulletList, AppCompatImageView btnBack, ConstraintLayout container, View dividerView, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView footerText) {

        super(bindingComponent, view, id);

        this.firstBulletList = firstBulletList;
        this.secondBulletList = secondBulletList;
        this.thirdBulletList = thirdBulletList;
        this.fourthBulletList = fourthBulletList;
        this.fifthBulletList = fifthBulletList;
        this.btnBack = btnBack;
        this.container = container;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setNavigator(UserContextViewModel viewModel);

    /**
     * Returns whatever the subclass last stored, which is null until then.
     */
    public UserContextViewModel getNavigator() {
        return navigator;
    }
}
