/*
 * Holds the views of the More screen: three constraint layouts, a settings image, a list inside a
 * nested scroll view, text views that include call and logout entries, and two plain views. It
 * also carries a MoreViewModel and a UserContextViewModel for a concrete subclass to bind from.
 * The constructor stores each view by argument position, so the thirteen view arguments must keep
 * the field order.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.more.MoreViewModel;

public abstract class MoreBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  public final AppCompatImageView imgSettings;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final MaterialTextView tvCall;

  public final MaterialTextView tvLogout;

  public final MaterialTextView textView3;

  public final MaterialTextView textView4;

  public final MaterialTextView textView5;

  public final View view1;

  public final View view2;

  /**
   * Public and non-final with no setter here, so it stays null until it is assigned from outside.
   */
  public MoreViewModel moreViewModel;

  public UserContextViewModel mainViewModel;

  public MoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, AppCompatImageView imgSettings, RecyclerView recyclerView,
      NestedScrollView scrollView, MaterialTextView tvCall, MaterialTextView tvLogout,
      MaterialTextView textView3, MaterialTextView textView4, MaterialTextView textView5, View view1,
      View view2) {
    // The local field count tells ViewDataBinding how many observable fields the subclass may
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.imgSettings = imgSettings;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvCall = tvCall;
    this.tvLogout = tvLogout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Only the main view model has a setter on this type. moreViewModel has none declared here.
   */
  public abstract void setViewModel(UserContextViewModel mainViewModel);

  /**
   * Returns the field directly, which is null until it has been assigned.
   */
  public UserContextViewModel getViewModel() {
    return mainViewModel;
  }
}
