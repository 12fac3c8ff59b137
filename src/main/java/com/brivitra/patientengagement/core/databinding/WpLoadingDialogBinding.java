/*
 * Binds the wp_loading_dialog layout, whose LinearLayout root doubles as its container, to a
 * progress bar and a message text view. bind casts the root instead of looking the container up,
 * then finds the two children by id. The PDF and web view fragment bindings below reuse this bind
 * on their included loading views.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.MyChartTextView;

public final class WpLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so anything set on it, such as visibility, applies to
   * the whole layout.
   */
  @NonNull
  public final LinearLayout LoadingContainer;

  @NonNull
  public final ProgressBar LoadingProgress;

  @NonNull
  public final MyChartTextView wpLoadingMessage;

  private WpLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LoadingContainer, @NonNull ProgressBar LoadingProgress,
      @NonNull MyChartTextView wpLoadingMessage) {
    this.rootView = rootView;
    this.LoadingContainer = LoadingContainer;
    this.LoadingProgress = LoadingProgress;
    this.wpLoadingMessage = wpLoadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wp_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpLoadingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and cannot be missing. A root that
      // is not a LinearLayout fails here with ClassCastException before any id is checked.
      LinearLayout LoadingContainer = (LinearLayout) rootView;

      id = R.id.Loading_Progress;
      ProgressBar LoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (LoadingProgress == null) {
        break missingId;
      }

      id = R.id.wp_loading_message;
      MyChartTextView wpLoadingMessage = (MyChartTextView) ViewBindings.findChildViewById(rootView, id);
      if (wpLoadingMessage == null) {
        break missingId;
      }

      return new WpLoadingDialogBinding((LinearLayout) rootView, LoadingContainer, LoadingProgress,
          wpLoadingMessage);
    }
    // id holds either the progress bar id or the message id here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
