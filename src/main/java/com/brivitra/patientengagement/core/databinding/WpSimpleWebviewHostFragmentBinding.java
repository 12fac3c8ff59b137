/*
 * Binds the wp_simple_webview_host_fragment layout, a FrameLayout root holding a single WebView,
 * to typed fields. Both inflate overloads create the tree and pass it to bind, which finds the web
 * view by id. A missing web view ends in a NullPointerException naming
 * wp_simplewebviewhost_webview, and a root of another class ends in a ClassCastException.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpSimpleWebviewHostFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView wpSimplewebviewhostWebview;

  private WpSimpleWebviewHostFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull WebView wpSimplewebviewhostWebview) {
    this.rootView = rootView;
    this.wpSimplewebviewhostWebview = wpSimplewebviewhostWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpSimpleWebviewHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpSimpleWebviewHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is a separate step that
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.wp_simple_webview_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpSimpleWebviewHostFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.wp_simplewebviewhost_webview;
      WebView wpSimplewebviewhostWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wpSimplewebviewhostWebview == null) {
        break missingId;
      }

      return new WpSimpleWebviewHostFragmentBinding((FrameLayout) rootView,
          wpSimplewebviewhostWebview);
    }
    // With only one lookup, this is always the web view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
