/*
 * Holds the views of the provider result list screen, a web view among them, plus an included
 * ThreeLabelBinding as headerBinding. It also carries two view-model references for a concrete
 * subclass to bind from. Arguments are stored by position, so the seven arguments after the local
 * field count must follow the field order.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providerlist.ProviderSidebarViewModel;

public abstract class FragmentProviderResultListWebViewBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  /**
   * A nested binding rather than a view, so its own views are reached through it.
   */
  public final ThreeLabelBinding headerBinding;

  public final ConstraintLayout constraintLayout;

  public final ShimmerFrameLayout shimmerLayout;

  public final MaterialTextView textView;

  public final View view;

  public final WebView webView;

  /**
   * Has no setter on this type; only mainViewModel can be supplied through setViewModel.
   */
  public ProviderSidebarViewModel providerListViewModel;

  public UserContextViewModel mainViewModel;

  public FragmentProviderResultListWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ThreeLabelBinding headerBinding,
      ConstraintLayout constraintLayout, ShimmerFrameLayout shimmerLayout,
      MaterialTextView textView, View view, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.headerBinding = headerBinding;
    this.constraintLayout = constraintLayout;
    this.shimmerLayout = shimmerLayout;
    this.textView = textView;
    this.view = view;
    this.webView = webView;
  }

  public abstract void setViewModel(UserContextViewModel mainViewModel);

  public UserContextViewModel getViewModel() {
    return mainViewModel;
  }
}
