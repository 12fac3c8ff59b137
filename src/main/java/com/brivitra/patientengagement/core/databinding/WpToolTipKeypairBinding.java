/*
 * Binds the wp_tool_tip_keypair layout, a FrameLayout root with two text views, wpDebugString and
 * wpDebugClearButton, to typed fields. inflate builds the tree, and bind resolves the two ids in
 * order, clear button first. Whichever of the two is missing first is named in the
 * NullPointerException that bind throws.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpToolTipKeypairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wpDebugClearButton;

  @NonNull
  public final TextView wpDebugString;

  private WpToolTipKeypairBinding(@NonNull FrameLayout rootView,
      @NonNull TextView wpDebugClearButton, @NonNull TextView wpDebugString) {
    this.rootView = rootView;
    this.wpDebugClearButton = wpDebugClearButton;
    this.wpDebugString = wpDebugString;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpToolTipKeypairBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds the root to a parent later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpToolTipKeypairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, with an optional addView below, so the parent contributes layout
    // params without the inflater attaching the view itself.
    View root = inflater.inflate(R.layout.wp_tool_tip_keypair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpToolTipKeypairBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.wp_debug_clear_button;
      TextView wpDebugClearButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wpDebugClearButton == null) {
        break missingId;
      }

      id = R.id.wp_debug_string;
      TextView wpDebugString = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wpDebugString == null) {
        break missingId;
      }

      // Built only after both lookups succeed, so neither text field is ever null.
      return new WpToolTipKeypairBinding((FrameLayout) rootView, wpDebugClearButton, wpDebugString);
    }
    // Converts the failed int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
