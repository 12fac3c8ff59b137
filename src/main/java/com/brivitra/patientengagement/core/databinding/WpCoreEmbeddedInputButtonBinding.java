/*
 * Binds the wp_core_embedded_input_button layout, a FrameLayout background holding an
 * image-loading icon, to typed fields. inflate builds the tree and calls bind. bind casts the
 * root, looks up the single icon child, and throws a NullPointerException with the icon's resource
 * name if it is absent.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

public final class WpCoreEmbeddedInputButtonBinding implements ViewBinding {
  /**
   * The same object as wpButtonBackground.
   */
  private final FrameLayout rootView;

  public final FrameLayout wpButtonBackground;

  public final ImageLoaderImageView wpButtonIcon;

  private WpCoreEmbeddedInputButtonBinding(FrameLayout rootView, FrameLayout wpButtonBackground,
      ImageLoaderImageView wpButtonIcon) {
    this.rootView = rootView;
    this.wpButtonBackground = wpButtonBackground;
    this.wpButtonIcon = wpButtonIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WpCoreEmbeddedInputButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WpCoreEmbeddedInputButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the layout params. The root is attached by addView when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.wp_core_embedded_input_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WpCoreEmbeddedInputButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // The background is the root itself, so only the icon can be missing. This cast comes before
      // id is assigned, but the only break follows the icon lookup, so id is always set when the
      // error path reads it.
      FrameLayout wpButtonBackground = (FrameLayout) rootView;

      id = R.id.wp_button_icon;
      ImageLoaderImageView wpButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (wpButtonIcon == null) {
        break missingId;
      }

      return new WpCoreEmbeddedInputButtonBinding((FrameLayout) rootView, wpButtonBackground, wpButtonIcon);
    }
    // Reached only when wp_button_icon is not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
