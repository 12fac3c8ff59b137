/*
 * Binds the wp_core_link_button layout, a LinearLayout holding a text view and an image-loading
 * icon, to typed fields. inflate builds the tree and delegates to bind. bind looks up both
 * children, stops with a NullPointerException naming the first id that is absent, and otherwise
 * builds the holder.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

public final class WpCoreLinkButtonBinding implements ViewBinding {
  /**
   * Also exposed as containingLinearLayout; both fields refer to the inflated root.
   */
  private final LinearLayout rootView;

  public final TextView buttonTextView;

  public final LinearLayout containingLinearLayout;

  public final ImageLoaderImageView iconView;

  private WpCoreLinkButtonBinding(LinearLayout rootView, TextView buttonTextView,
      LinearLayout containingLinearLayout, ImageLoaderImageView iconView) {
    this.rootView = rootView;
    this.buttonTextView = buttonTextView;
    this.containingLinearLayout = containingLinearLayout;
    this.iconView = iconView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WpCoreLinkButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WpCoreLinkButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the layout params. The root is attached below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wp_core_link_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WpCoreLinkButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_text_view;
      TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so the container can never be the missing id. A root of
      // another type throws ClassCastException.
      LinearLayout containingLinearLayout = (LinearLayout) rootView;

      id = R.id.icon_view;
      ImageLoaderImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new WpCoreLinkButtonBinding((LinearLayout) rootView, buttonTextView,
          containingLinearLayout, iconView);
    }
    // For example, if button_text_view is found but icon_view is not, id still holds icon_view's
    // id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
