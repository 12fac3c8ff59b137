/*
 * Inflates wp_progress_bar_layout straight into a parent the caller supplies and binds three plain
 * View children, background, filler and progress, found under that parent. Unlike the other
 * bindings in this package, it has no parent-less or detached inflate, and the parent itself
 * becomes the binding's root. bind looks up each of the three ids beneath whichever view it is
 * given and throws naming the first one absent.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpProgressBarLayoutBinding implements ViewBinding {
  /**
   * Typed only as View because, after inflate, it is the caller's parent rather than a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View wpProgressBarBackgroundView;

  @NonNull
  public final View wpProgressBarFillerView;

  @NonNull
  public final View wpProgressBarProgressView;

  private WpProgressBarLayoutBinding(@NonNull View rootView,
      @NonNull View wpProgressBarBackgroundView, @NonNull View wpProgressBarFillerView,
      @NonNull View wpProgressBarProgressView) {
    this.rootView = rootView;
    this.wpProgressBarBackgroundView = wpProgressBarBackgroundView;
    this.wpProgressBarFillerView = wpProgressBarFillerView;
    this.wpProgressBarProgressView = wpProgressBarProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WpProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because this overload always attaches into parent, so a null parent
    // cannot be allowed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the children land
    // inside it and bind(parent) can find them.
    inflater.inflate(R.layout.wp_progress_bar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WpProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.wp_progress_bar_background_view;
      View wpProgressBarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (wpProgressBarBackgroundView == null) {
        break missingId;
      }

      id = R.id.wp_progress_bar_filler_view;
      View wpProgressBarFillerView = ViewBindings.findChildViewById(rootView, id);
      if (wpProgressBarFillerView == null) {
        break missingId;
      }

      id = R.id.wp_progress_bar_progress_view;
      View wpProgressBarProgressView = ViewBindings.findChildViewById(rootView, id);
      if (wpProgressBarProgressView == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View works here as long as the three ids
      // are found beneath it.
      return new WpProgressBarLayoutBinding(rootView, wpProgressBarBackgroundView,
          wpProgressBarFillerView, wpProgressBarProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
