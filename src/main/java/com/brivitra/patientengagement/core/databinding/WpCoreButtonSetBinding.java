/*
 * Wraps the wp_core_button_set layout, whose root LinearLayout has no required children, in a
 * typed holder. inflate builds the tree, and bind only checks the root for null and casts it.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brivitra.patientengagement.core.R;

public final class WpCoreButtonSetBinding implements ViewBinding {
  /**
   * wpCoreButtonSet refers to this same LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout wpCoreButtonSet;

  private WpCoreButtonSetBinding(LinearLayout rootView, LinearLayout wpCoreButtonSet) {
    this.rootView = rootView;
    this.wpCoreButtonSet = wpCoreButtonSet;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WpCoreButtonSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WpCoreButtonSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wp_core_button_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WpCoreButtonSetBinding bind(View rootView) {
    // With no child lookups, a null root is the only failure bind reports by name, using the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout wpCoreButtonSet = (LinearLayout) rootView;

    return new WpCoreButtonSetBinding((LinearLayout) rootView, wpCoreButtonSet);
  }
}
