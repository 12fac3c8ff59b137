/*
 * Holds the main screen's bottom navigation, fragment container and toolbar, plus two nullable
 * view-model references. A subclass passes the three views into the constructor and implements
 * setViewModel, and getViewModel returns the stored field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.health.ddmfv.ui.main.MainViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

/**
 * Base binding of activity_main: the bottom navigation, the toolbar and the container that holds
 * the navigation host fragments.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final MaterialToolbar toolbar;
    @Nullable
    protected UserContextViewModel viewModel;
    /**
     * No setter or getter here touches it, so only a subclass assigns or reads it.
     */
    @Nullable
    protected MainViewModel mainViewModel;

    /**
     * The three view types differ, so a misordered argument fails to compile.
     */
    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount,
            BottomNavigationView bottomNav, FragmentContainerView navHostFragment, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNav = bottomNav;
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable UserContextViewModel viewModel);

    @Nullable
    public UserContextViewModel getViewModel() {
        return viewModel;
    }
}
