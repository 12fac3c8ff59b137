package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.ordersreferrals.Order;
import com.health.ddmfv.ui.activereferrals.ActiveReferralsViewModel2;

/**
 * Binds one Order together with an ActiveReferralsViewModel2. It holds a card, three constraint
 * layouts, four plain views, two recycler views and twenty-two text views.
 */
public abstract class ActiveReferralsBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  public final View view1;

  public final View view2;

  public final View view3;

  public final View view4;

  public final MaterialTextView textView1;

  public final MaterialTextView textView2;

  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  public final MaterialTextView textView3;

  public final MaterialTextView textView4;

  public final MaterialTextView textView5;

  public final MaterialTextView textView6;

  public final MaterialTextView textView7;

  public final MaterialTextView textView8;

  public final MaterialTextView textView9;

  public final MaterialTextView textView10;

  public final MaterialTextView textView11;

  public final MaterialTextView textView12;

  public final MaterialTextView textView13;

  public final MaterialTextView textView14;

  public final MaterialTextView textView15;

  public final MaterialTextView textView16;

  public final MaterialTextView textView17;

  public final MaterialTextView textView18;

  public final MaterialTextView textView19;

  public final MaterialTextView textView20;

  public final MaterialTextView textView21;

  public final MaterialTextView textView22;

  /**
   * Set through setOrder. Both variables have abstract setters, so the subclass decides how each
   * change triggers a rebind.
   */
  public Order mOrder;

  public ActiveReferralsViewModel2 mActiveReferralsViewModel;

  /**
   * The constructor takes 32 views and places each one by position alone. Twenty MaterialTextView
   * parameters run in a row from textView3 to textView22. A shifted or swapped argument there
   * still compiles, but it writes text into the wrong view.
   */
  public ActiveReferralsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view1, View view2,
      View view3, View view4, MaterialTextView textView1, MaterialTextView textView2,
      RecyclerView recyclerView1, RecyclerView recyclerView2, MaterialTextView textView3,
      MaterialTextView textView4, MaterialTextView textView5, MaterialTextView textView6,
      MaterialTextView textView7, MaterialTextView textView8, MaterialTextView textView9,
      MaterialTextView textView10, MaterialTextView textView11, MaterialTextView textView12,
      MaterialTextView textView13, MaterialTextView textView14, MaterialTextView textView15,
      MaterialTextView textView16, MaterialTextView textView17, MaterialTextView textView18,
      MaterialTextView textView19, MaterialTextView textView20, MaterialTextView textView21,
      MaterialTextView textView22) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    // The two recycler views sit between textView2 and textView3 in both the parameter list and
    // the fields. Callers must keep that order.
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

  /**
   * Setting the order and setting the view model are separate calls. The subclass may bind with
   * either one still unset.
   */
  public abstract void setOrder(Order order);

  public abstract void setActiveReferralsViewModel(
      ActiveReferralsViewModel2 activeReferralsViewModel);
}
