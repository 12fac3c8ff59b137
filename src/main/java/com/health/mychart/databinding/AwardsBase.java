/*
 * Holds the three views of an awards row (a container, the award-name text view and a WebLinkView)
 * in final fields set once by the constructor, and declares setAwards, which a subclass must
 * implement to accept a possibly null AwardsList; the public mAwards field is not set anywhere in
 * this class.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.awards.AwardsList;

public abstract class AwardsBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final MaterialTextView tvAwardName;
  @NonNull
  public final WebLinkView webLinkView;
  public AwardsList mAwards;

  public AwardsBase(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout container
      , MaterialTextView tvAwardName
      , WebLinkView webLinkView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvAwardName = tvAwardName;
    this.webLinkView = webLinkView;
  }

  public abstract void setAwards(@Nullable AwardsList awards);
}
