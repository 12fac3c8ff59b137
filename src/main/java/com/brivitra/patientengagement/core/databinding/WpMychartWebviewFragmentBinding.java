/*
 * Binds a layout with a ConstraintLayout root to a web view, a frame layout, an info row with its
 * icon and name text, and an included loading view. bind resolves the included view first and
 * wraps it in a WpLoadingDialogBinding, so that binding's own checks run before the remaining
 * children are looked up. The result exposes the nested binding as a field, giving callers the
 * loading view's progress bar and message through it.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpMychartWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View. Its root is the included view found under
   * wp_mychart_loading, and its getRoot returns that view.
   */
  @NonNull
  public final WpLoadingDialogBinding wpMychartLoading;

  @NonNull
  public final ImageView wpMychartOrgIcon;

  @NonNull
  public final LinearLayout wpMychartOrgInfoView;

  @NonNull
  public final TextView wpMychartOrgName;

  @NonNull
  public final FrameLayout wpMychartPdfholder;

  @NonNull
  public final WebView wpMychartWebview;

  private WpMychartWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WpLoadingDialogBinding wpMychartLoading, @NonNull ImageView wpMychartOrgIcon,
      @NonNull LinearLayout wpMychartOrgInfoView, @NonNull TextView wpMychartOrgName,
      @NonNull FrameLayout wpMychartPdfholder, @NonNull WebView wpMychartWebview) {
    this.rootView = rootView;
    this.wpMychartLoading = wpMychartLoading;
    this.wpMychartOrgIcon = wpMychartOrgIcon;
    this.wpMychartOrgInfoView = wpMychartOrgInfoView;
    this.wpMychartOrgName = wpMychartOrgName;
    this.wpMychartPdfholder = wpMychartPdfholder;
    this.wpMychartWebview = wpMychartWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpMychartWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no root layout params are generated and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpMychartWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent. Attaching happens below only when requested, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wp_mychart_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpMychartWebviewFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.wp_mychart_loading;
      View wpMychartLoading = ViewBindings.findChildViewById(rootView, id);
      if (wpMychartLoading == null) {
        break missingId;
      }
      // The delegated bind does a LinearLayout cast on the included root and two id lookups inside
      // it. If one of those is missing, that binding throws with its own id, not
      // wp_mychart_loading.
      WpLoadingDialogBinding binding_wpMychartLoading = WpLoadingDialogBinding.bind(wpMychartLoading);

      id = R.id.wp_mychart_orgIcon;
      ImageView wpMychartOrgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wpMychartOrgIcon == null) {
        break missingId;
      }

      id = R.id.wp_mychart_orgInfoView;
      LinearLayout wpMychartOrgInfoView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wpMychartOrgInfoView == null) {
        break missingId;
      }

      id = R.id.wp_mychart_orgName;
      TextView wpMychartOrgName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wpMychartOrgName == null) {
        break missingId;
      }

      id = R.id.wp_mychart_pdfholder;
      FrameLayout wpMychartPdfholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wpMychartPdfholder == null) {
        break missingId;
      }

      id = R.id.wp_mychart_webview;
      WebView wpMychartWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wpMychartWebview == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong class is reported only after all six
      // children were found.
      return new WpMychartWebviewFragmentBinding((ConstraintLayout) rootView,
          binding_wpMychartLoading, wpMychartOrgIcon, wpMychartOrgInfoView, wpMychartOrgName,
          wpMychartPdfholder, wpMychartWebview);
    }
    // id here is the last one assigned, which is the lookup that returned null; with two or more
    // absent children, only the earliest in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
