/*
 * Base binding class holding a ConstraintLayout, an image view, two text views and a WebLinkView,
 * with the bound Scheduler kept in the public mScheduler field. setScheduler is abstract and there
 * is no getter, so callers read mScheduler directly.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.openscheduling.Scheduler;

/**
 * Binds a Scheduler to an image, two text views and a web link view. The scheduler has an abstract
 * setter; the subclass handles the rebind.
 */
public abstract class RowVisitTypeDetailsBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public final AppCompatImageView imageView;

  public final MaterialTextView textView1;

  public final MaterialTextView textView2;

  public final WebLinkView webLinkView;

  public Scheduler mScheduler;

  /**
   * textView1 and textView2 share a type, so the argument order alone decides which view each
   * field holds; a swapped call compiles.
   */
  public RowVisitTypeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, AppCompatImageView imageView, MaterialTextView textView1,
      MaterialTextView textView2, WebLinkView webLinkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.webLinkView = webLinkView;
  }

  public abstract void setScheduler(Scheduler scheduler);
}
