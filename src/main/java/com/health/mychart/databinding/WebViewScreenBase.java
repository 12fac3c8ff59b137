/*
 * Holds the five views of a web content screen (a back button, a NestedScrollView, a title text, a
 * divider and a WebView) in final fields filled once by the constructor in the same order as its
 * parameters. It has no bindable variables and declares no abstract methods of its own.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class WebViewScreenBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;
  @NonNull
  public final NestedScrollView scrollContainer;
  @NonNull
  public final MaterialTextView titleText;
  @NonNull
  public final View divider;
  @NonNull
  public final WebView webView;

  public WebViewScreenBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView btnBack
      , NestedScrollView scrollContainer
      , MaterialTextView titleText
      , View divider
      , WebView webView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.divider = divider;
    this.webView = webView;
  }
}
