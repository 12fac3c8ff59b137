/*
 * Holds the seven views of the licenses layout, plus a reference to a LicenseListViewModel, for a
 * data binding subclass to fill in. The constructor hands the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view argument in its final field. The
 * view set is therefore fixed once construction ends, while the model reference stays changeable.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.license.LicenseListViewModel;

/**
 * Views of the licenses screen and its LicenseListViewModel. No setter is declared here for
 * mLicenseViewModel.
 */
public abstract class FragmentLicenseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final MotionLayout motionLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final NestedScrollView svMain;
  @NonNull
  public final MaterialTextView titleText;
  @NonNull
  public final MaterialTextView footerText;
  /**
   * Neither final nor annotated, so it stays null until something assigns it, and readers must
   * allow for that.
   */
  public LicenseListViewModel mLicenseViewModel;

  /**
   * titleText and footerText share a type, so passing them swapped still compiles but stores them
   * in the wrong fields.
   */
  public FragmentLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView btnBack
      , ConstraintLayout container
      , MotionLayout motionLayout
      , RecyclerView recyclerView
      , NestedScrollView svMain
      , MaterialTextView titleText
      , MaterialTextView footerText
      ) {
    // The superclass must be built before any field is assigned; _localFieldCount sizes
    // ViewDataBinding's table of observed sources, one entry per slot a subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.container = container;
    this.motionLayout = motionLayout;
    this.recyclerView = recyclerView;
    this.svMain = svMain;
    this.titleText = titleText;
    this.footerText = footerText;
  }
}
