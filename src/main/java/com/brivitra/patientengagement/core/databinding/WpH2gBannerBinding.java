/*
 * Holds typed references to the six required children of the wp_h2g_banner layout, whose root is a
 * FrameLayout, so callers can reach them without repeated id lookups. Either inflate overload ends
 * in bind, which finds each child by id, casts it to its declared type and passes all of them to
 * the private constructor. The fields are final, so one instance stays tied to the one view tree
 * it was bound from.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.MyChartTextView;

public final class WpH2gBannerBinding implements ViewBinding {
  /**
   * The inflated or bound root that getRoot returns; it is typed as FrameLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyChartTextView wpBannerText;

  @NonNull
  public final MyChartTextView wpBannerTextLargeFont;

  @NonNull
  public final LinearLayout wpBannerTextLargeFontContainer;

  @NonNull
  public final MyChartTextView wpBannerTextTapForDetail;

  @NonNull
  public final ImageView wpDismissButton;

  @NonNull
  public final ImageView wpWarningImage;

  private WpH2gBannerBinding(@NonNull FrameLayout rootView, @NonNull MyChartTextView wpBannerText,
      @NonNull MyChartTextView wpBannerTextLargeFont,
      @NonNull LinearLayout wpBannerTextLargeFontContainer,
      @NonNull MyChartTextView wpBannerTextTapForDetail, @NonNull ImageView wpDismissButton,
      @NonNull ImageView wpWarningImage) {
    this.rootView = rootView;
    this.wpBannerText = wpBannerText;
    this.wpBannerTextLargeFont = wpBannerTextLargeFont;
    this.wpBannerTextLargeFontContainer = wpBannerTextLargeFontContainer;
    this.wpBannerTextTapForDetail = wpBannerTextTapForDetail;
    this.wpDismissButton = wpDismissButton;
    this.wpWarningImage = wpWarningImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpH2gBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpH2gBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it, and
    // attachToRoot is false so the root comes back unattached. Attaching is the separate step
    // below, and a true attachToParent needs a non-null parent because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.wp_h2g_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpH2gBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // If every lookup succeeds, the return inside the block runs and the code after it is skipped.
    // That code is reached only through a break, with id still holding the id that failed.
    missingId: {
      id = R.id.wp_banner_text;
      MyChartTextView wpBannerText = (MyChartTextView) ViewBindings.findChildViewById(rootView, id);
      if (wpBannerText == null) {
        break missingId;
      }

      id = R.id.wp_banner_text_large_font;
      MyChartTextView wpBannerTextLargeFont = (MyChartTextView) ViewBindings.findChildViewById(rootView, id);
      if (wpBannerTextLargeFont == null) {
        break missingId;
      }

      id = R.id.wp_banner_text_large_font_container;
      LinearLayout wpBannerTextLargeFontContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wpBannerTextLargeFontContainer == null) {
        break missingId;
      }

      id = R.id.wp_banner_text_tap_for_detail;
      MyChartTextView wpBannerTextTapForDetail = (MyChartTextView) ViewBindings.findChildViewById(rootView, id);
      if (wpBannerTextTapForDetail == null) {
        break missingId;
      }

      id = R.id.wp_dismiss_button;
      ImageView wpDismissButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wpDismissButton == null) {
        break missingId;
      }

      id = R.id.wp_warning_image;
      ImageView wpWarningImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wpWarningImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a FrameLayout, and each
      // child cast above fails the same way on a type mismatch.
      return new WpH2gBannerBinding((FrameLayout) rootView, wpBannerText, wpBannerTextLargeFont,
          wpBannerTextLargeFontContainer, wpBannerTextTapForDetail, wpDismissButton, wpWarningImage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
