/*
 * Wraps a layout whose root is a FragmentContainerView, exposing that root both through getRoot
 * and as the fragmentContainerView field, with no child lookups.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.brivitra.patientengagement.core.R;

public final class WpPdfFragmentContainerViewBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView. The layout's only view is its root, so bind casts it instead of
   * searching by id.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private WpPdfFragmentContainerViewBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WpPdfFragmentContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpPdfFragmentContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wp_pdf_fragment_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpPdfFragmentContainerViewBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check the binding would be built around a
    // null root and both fields would be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new WpPdfFragmentContainerViewBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
