/*
 * Binds the wp_core_action_strip_button layout, a LinearLayout holding a text view and an
 * image-loading icon, to typed fields. inflate builds the tree and delegates to bind, which looks
 * up both children and throws a NullPointerException naming the first id it cannot find.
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

public final class WpCoreActionStripButtonBinding implements ViewBinding {
  /**
   * Also exposed as containingLinearLayout; both fields refer to the inflated root.
   */
  private final LinearLayout rootView;

  public final TextView buttonTextView;

  public final LinearLayout containingLinearLayout;

  public final ImageLoaderImageView iconView;

  private WpCoreActionStripButtonBinding(LinearLayout rootView, TextView buttonTextView,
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

  public static WpCoreActionStripButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WpCoreActionStripButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the layout params here. The root is attached below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wp_core_action_strip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WpCoreActionStripButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_text_view;
      TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout rather than a child lookup, so it can never
      // be the missing id.
      LinearLayout containingLinearLayout = (LinearLayout) rootView;

      id = R.id.icon_view;
      ImageLoaderImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new WpCoreActionStripButtonBinding((LinearLayout) rootView, buttonTextView,
          containingLinearLayout, iconView);
    }
    // id names the lookup that failed. For example, if button_text_view resolves but icon_view
    // does not, the message carries icon_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
