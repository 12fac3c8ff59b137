/*
 * Keeps typed references to the views of a feature item layout: one MaterialButton, one
 * AppCompatImageView and three MaterialTextView fields. It adds a nullable
 * AppFeatureOnboardingViewModel slot on top of ViewDataBinding. The constructor fills every view
 * field once, and the class declares no setter for the view model.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class AppFeatureItemBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView featureImage;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView descriptionText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView footerText;

  /**
   * Public and non-final, so it holds null until some code assigns it directly. Any reader must
   * check for null before using it.
   */
  @Nullable
  public com.health.ddmfv.ui.onboarding.appfeature.AppFeatureOnboardingViewModel mFeature;

  /**
   * The three MaterialTextView parameters share a type, so only their order decides which view
   * ends up in titleText, descriptionText and footerText. A swap would still compile.
   */
  public AppFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, AppCompatImageView featureImage, MaterialTextView titleText,
      MaterialTextView descriptionText, MaterialTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.featureImage = featureImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }
}
