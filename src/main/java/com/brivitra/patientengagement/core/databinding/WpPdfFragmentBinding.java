/*
 * Binds the wp_pdf_fragment layout, a FrameLayout root, to a FrameLayout named wpPdfViewer and an
 * included loading view wrapped in WpLoadingDialogBinding. bind looks up the included view, binds
 * it with that class, then finds the viewer frame. A missing child, whether in this layout or
 * inside the included one, ends in a NullPointerException naming its id.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpPdfFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding of the included loading view, giving access to its progress bar and message.
   */
  @NonNull
  public final WpLoadingDialogBinding wpPdfDisplayLoading;

  @NonNull
  public final FrameLayout wpPdfViewer;

  private WpPdfFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull WpLoadingDialogBinding wpPdfDisplayLoading, @NonNull FrameLayout wpPdfViewer) {
    this.rootView = rootView;
    this.wpPdfDisplayLoading = wpPdfDisplayLoading;
    this.wpPdfViewer = wpPdfViewer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpPdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpPdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wp_pdf_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpPdfFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.wp_pdf_display_loading;
      View wpPdfDisplayLoading = ViewBindings.findChildViewById(rootView, id);
      if (wpPdfDisplayLoading == null) {
        break missingId;
      }
      // This nested bind may throw on its own before wpPdfViewer is looked up. It also requires
      // the included root to be a LinearLayout.
      WpLoadingDialogBinding binding_wpPdfDisplayLoading = WpLoadingDialogBinding.bind(wpPdfDisplayLoading);

      id = R.id.wp_pdf_viewer;
      FrameLayout wpPdfViewer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wpPdfViewer == null) {
        break missingId;
      }

      return new WpPdfFragmentBinding((FrameLayout) rootView, binding_wpPdfDisplayLoading,
          wpPdfViewer);
    }
    // Only the earliest missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
