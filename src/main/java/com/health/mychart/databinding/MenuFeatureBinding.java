/*
 * Holds the views of a menu feature item, an included BadgeCountBinding among them, and three
 * public data fields for a Feature, a BadgeStatus and a count. No setters or binding logic appear
 * here, so the data fields are read and written directly by other code or by a subclass.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.menu.Feature;
import com.health.ddmfv.model.myhealthinfo.BadgeStatus;

public abstract class MenuFeatureBinding extends ViewDataBinding {
  public final BadgeCountBinding includedBinding;

  public final MaterialCardView cardView;

  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  public final MaterialTextView textView1;

  public final MaterialTextView textView2;

  public Feature mFeature;

  public BadgeStatus mBadgeStatus;

  /**
   * A boxed Integer, so it can hold null as well as a count, and unboxing it without a check would
   * throw.
   */
  public Integer mCount;

  public MenuFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeCountBinding includedBinding, MaterialCardView cardView,
      ConstraintLayout constraintLayout1, ConstraintLayout rootLayout,
      AppCompatImageView imageView, MaterialTextView textView1, MaterialTextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.cardView = cardView;
    this.constraintLayout1 = constraintLayout1;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}
