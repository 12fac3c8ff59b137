/*
 * Abstract data binding that keeps the views of the provider specialties layout, including three
 * bullet lists, plus nullable variables. The user context view model among them is what
 * getMainNavigator returns. The constructor forwards the binding component, root and count to
 * ViewDataBinding and assigns the views by position.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.analytic.ScreenName;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providerspecialities.ProviderSpecialitiesViewModel;

/**
 * Base class for the provider specialties layout. Only mUserContextViewModel has an abstract setter.
 * mScreenName and mViewModel are plain fields here.
 */
public abstract class ProviderSpecialtiesBinding extends ViewDataBinding {
    /**
     * benefitsList, risksList and stepsList share the BulletListView type and take its three
     * arguments in that order, so swapping them still compiles.
     */
    @NonNull
    public final BulletListView benefitsList;
    @NonNull
    public final BulletListView risksList;
    @NonNull
    public final BulletListView stepsList;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvClose;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvDescription;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView footnoteText;
    @Nullable
    public UserContextViewModel mUserContextViewModel;
    @Nullable
    public ScreenName mScreenName;
    @Nullable
    public ProviderSpecialitiesViewModel mViewModel;

    /**
     * The View argument becomes divider. The three MaterialTextView arguments go to tvClose,
     * tvDescription and footnoteText in that order.
     */
    public ProviderSpecialtiesBinding(Object object, View view, int n, BulletListView bulletListView, BulletListView bulletListView2, BulletListView bulletListView3, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, View view2, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        super(object, view, n);
        this.benefitsList = bulletListView;
        this.risksList = bulletListView2;
        this.stepsList = bulletListView3;
        this.iconImage = appCompatImageView;
        this.contentLayout = constraintLayout;
        this.divider = view2;
        this.tvClose = materialTextView;
        this.tvDescription = materialTextView2;
        this.footnoteText = materialTextView3;
    }

    /**
     * Named setMainNavigator, although the field it pairs with is mUserContextViewModel;
     * getMainNavigator reads that field.
     */
    public abstract void setMainNavigator(@Nullable UserContextViewModel mUserContextViewModel);

    /**
     * Returns mUserContextViewModel as is, so the result is null until the field is assigned.
     */
    @Nullable
    public UserContextViewModel getMainNavigator() {
        return mUserContextViewModel;
    }
}
