/*
 * Binds the wp_core_onboarding_activity layout, whose root is an OnboardingView, to typed fields
 * for that root, a dot container, a header view and a ViewPager. inflate builds the tree and hands
 * it to bind. bind casts the root and looks up the three children in order; the first id it cannot
 * find ends bind with a NullPointerException naming it. Because the cast comes first, a layout
 * whose top element is not an OnboardingView fails with ClassCastException before any lookup.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.onboarding.OnboardingHeaderView;
import com.brivitra.patientengagement.core.onboarding.OnboardingView;

public final class WpCoreOnboardingActivityBinding implements ViewBinding {
  /**
   * The same object as wpCoreOnboardingMainView.
   */
  private final OnboardingView rootView;

  public final OnboardingView wpCoreOnboardingMainView;

  public final LinearLayout wpDotContainer;

  public final OnboardingHeaderView wpOnboardingHeader;

  public final ViewPager wpOnboardingPager;

  private WpCoreOnboardingActivityBinding(OnboardingView rootView,
      OnboardingView wpCoreOnboardingMainView, LinearLayout wpDotContainer,
      OnboardingHeaderView wpOnboardingHeader, ViewPager wpOnboardingPager) {
    this.rootView = rootView;
    this.wpCoreOnboardingMainView = wpCoreOnboardingMainView;
    this.wpDotContainer = wpDotContainer;
    this.wpOnboardingHeader = wpOnboardingHeader;
    this.wpOnboardingPager = wpOnboardingPager;
  }

  @Override
  public OnboardingView getRoot() {
    return rootView;
  }

  public static WpCoreOnboardingActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WpCoreOnboardingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the layout params. The root is attached below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.wp_core_onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WpCoreOnboardingActivityBinding bind(View rootView) {
    int id;
    missingId: {
      // The main view is the root taken by cast before any id is set. Every break follows an id
      // assignment, so the error path always has an id to report.
      OnboardingView wpCoreOnboardingMainView = (OnboardingView) rootView;

      id = R.id.wp_dot_container;
      LinearLayout wpDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (wpDotContainer == null) {
        break missingId;
      }

      id = R.id.wp_onboarding_header;
      OnboardingHeaderView wpOnboardingHeader = ViewBindings.findChildViewById(rootView, id);
      if (wpOnboardingHeader == null) {
        break missingId;
      }

      id = R.id.wp_onboarding_pager;
      ViewPager wpOnboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (wpOnboardingPager == null) {
        break missingId;
      }

      // Reached only when the dot container, header and pager were all found.
      return new WpCoreOnboardingActivityBinding((OnboardingView) rootView,
          wpCoreOnboardingMainView, wpDotContainer, wpOnboardingHeader, wpOnboardingPager);
    }
    // Example: if the dot container and header are present but wp_onboarding_pager is absent, id
    // holds the pager's id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
