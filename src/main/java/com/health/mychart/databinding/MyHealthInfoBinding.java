/*
 * Holds one health information category item: two layouts, an icon and a text, plus public
 * HealthInfoCategory and BadgeStatus fields. Neither data field has a setter here, so both are
 * assigned directly.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.myhealthinfo.BadgeStatus;
import com.health.ddmfv.model.myhealthinfo.HealthInfoCategory;

public abstract class MyHealthInfoBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final AppCompatImageView imageView;

  public final MaterialTextView textView;

  public HealthInfoCategory mHealthInfoCategory;

  public BadgeStatus mBadgeStatus;

  /**
   * Views are stored in argument order, and the two ConstraintLayout parameters come first, so
   * swapping them still compiles.
   */
  public MyHealthInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      AppCompatImageView imageView, MaterialTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.imageView = imageView;
    this.textView = textView;
  }
}
