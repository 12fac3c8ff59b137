/*
 * Holds the views of the accepted-insurance layout as final fields, plus two view-model references
 * for a concrete subclass to bind from. The constructor hands the binding component, root and
 * local field count to ViewDataBinding. It then stores each view by its position in the argument
 * list, so the ten view arguments must follow the field order.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.acceptedinsurance.AcceptedInsuranceViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

public abstract class AcceptedInsuranceBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final MaterialCardView cardView;

  public final ConstraintLayout constraintLayout;

  public final View divider;

  public final AppCompatImageView imageView1;

  public final RecyclerView recyclerView;

  public final MaterialTextView textView1;

  public final MaterialTextView textView2;

  public final MaterialTextView textView3;

  public final MaterialTextView textView4;

  /**
   * No setter for this field is declared here, so it stays null until something outside this type
   * assigns it.
   */
  public AcceptedInsuranceViewModel acceptedInsuranceViewModel;

  public UserContextViewModel mainViewModel;

  public AcceptedInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, MaterialCardView cardView, ConstraintLayout constraintLayout,
      View divider, AppCompatImageView imageView1, RecyclerView recyclerView,
      MaterialTextView textView1, MaterialTextView textView2, MaterialTextView textView3,
      MaterialTextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.imageView1 = imageView1;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Left to the subclass, which decides how the value is stored and when views rebind;
   * getViewModel only reads the mainViewModel field back.
   */
  public abstract void setViewModel(UserContextViewModel mainViewModel);

  public UserContextViewModel getViewModel() {
    return mainViewModel;
  }
}
