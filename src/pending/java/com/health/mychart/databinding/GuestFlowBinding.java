package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.onboarding.guestflow.GuestFlowOnboardingViewModel;

/**
 * Binding for the guest-flow onboarding layout: one button, one image and three text views. No
 * setter is declared here, so mGuestFlowViewModel is assigned outside this type.
 */
public abstract class GuestFlowBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final AppCompatImageView imageView;

  public final MaterialTextView textView1;

  public final MaterialTextView textView2;

  public final MaterialTextView textView3;

  public GuestFlowOnboardingViewModel mGuestFlowViewModel;

  public GuestFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, AppCompatImageView imageView, MaterialTextView textView1,
      MaterialTextView textView2, MaterialTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }
}
