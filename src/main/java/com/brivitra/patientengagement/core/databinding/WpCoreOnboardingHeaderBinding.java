/*
 * Binds the wp_core_onboarding_header layout, a FrameLayout holding a logo image and a text view
 * used as a skip control, to typed fields. inflate builds the tree and calls bind. bind looks up
 * both children, then casts the root, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpCoreOnboardingHeaderBinding implements ViewBinding {
  /**
   * Has no matching public field; getRoot is the only way to reach the FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView wpLogoView;

  public final TextView wpSkipButton;

  private WpCoreOnboardingHeaderBinding(FrameLayout rootView, ImageView wpLogoView,
      TextView wpSkipButton) {
    this.rootView = rootView;
    this.wpLogoView = wpLogoView;
    this.wpSkipButton = wpSkipButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WpCoreOnboardingHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WpCoreOnboardingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the layout params. The root is attached by addView when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wp_core_onboarding_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WpCoreOnboardingHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.wp_logo_view;
      ImageView wpLogoView = ViewBindings.findChildViewById(rootView, id);
      if (wpLogoView == null) {
        break missingId;
      }

      id = R.id.wp_skip_button;
      TextView wpSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (wpSkipButton == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A non-FrameLayout root that has both
      // children still throws ClassCastException at this point.
      return new WpCoreOnboardingHeaderBinding((FrameLayout) rootView, wpLogoView, wpSkipButton);
    }
    // Example: if wp_logo_view is found but wp_skip_button is not, id holds the skip button's id,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
