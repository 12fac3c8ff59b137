package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.onboarding.guestflow.GuestFlowOnboardingViewModel;

/**
 * Binding for the guest-flow onboarding layout: one btnNext, one image and three text views. No
 * setter is declared here, so guestFlowViewModel is assigned outside this type.
 */
public abstract class GuestFlowBinding extends ViewDataBinding {
  public final MaterialButton btnNext;

  public final AppCompatImageView imageView;

  public final MaterialTextView textView1;

  public final MaterialTextView textView2;

  public final MaterialTextView textView3;

  public GuestFlowOnboardingViewModel guestFlowViewModel;

  public GuestFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, AppCompatImageView imageView, MaterialTextView textView1,
      MaterialTextView textView2, MaterialTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }
}
