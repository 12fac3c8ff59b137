/*
 * Declares the view holders for one active-referral detail layout and two data slots, an Order and
 * a detail view model, whose binding logic lives in a concrete subclass. Views are fixed at
 * construction as final fields. The data fields are public and mutable, and the two abstract
 * setters are the declared way to supply them. The type does no binding itself, so any text or
 * visibility shown in these views comes from the subclass.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.ordersreferrals.Order;
import com.health.ddmfv.ui.activereferrals.ActiveReferralsDetailViewModel;

/**
 * Binds one Order together with an ActiveReferralsDetailViewModel. It holds a card, three constraint
 * layouts, four plain views, two recycler views and twenty-two text views.
 */
public abstract class ActiveReferralsBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  /**
   * Held as a plain View even though it sits among the layout groups, so only View methods apply
   * to it without a cast.
   */
  public final View diagnosesTitleCl;

  public final View view2;

  public final View view3;

  public final View view4;

  public final MaterialTextView footerText1;

  public final MaterialTextView footerText2;

  /**
   * One layout holds two lists; each needs its own adapter and layout manager, set by the code
   * that uses the binding.
   */
  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  public final MaterialTextView footerText4;

  public final MaterialTextView textView4;

  public final MaterialTextView textView5;

  public final MaterialTextView footerText15;

  /**
   * Each ogTitle field has an ogValue partner (InsuranceTwo, IdentificationOne, IdentificationTwo,
   * SpecialityName, SpecialityComments), but they are separate fields, so a label and its value
   * must be updated separately.
   */
  public final MaterialTextView ogTitleInsuranceTwo;

  public final MaterialTextView footerText5;

  public final MaterialTextView footerText6;

  public final MaterialTextView footerText7;

  public final MaterialTextView ogTitleIdentificationOne;

  public final MaterialTextView textView12;

  public final MaterialTextView textView13;

  public final MaterialTextView ogTitleSpecialityComments;

  public final MaterialTextView footerText14;

  public final MaterialTextView ogTitleSpecialityName;

  public final MaterialTextView ogValueIdentificationOne;

  public final MaterialTextView ogValueIdentificationTwo;

  public final MaterialTextView ogTitleIdentificationTwo;

  public final MaterialTextView ogValueSpecialityName;

  public final MaterialTextView ogValueInsuranceTwo;

  public final MaterialTextView ogValueSpecialityComments;

  /**
   * Public and non-final, so code can write it directly without going through setOrder, and then
   * no rebind is requested.
   */
  public Order mOrder;

  public ActiveReferralsDetailViewModel mActiveReferralsViewModel;

  /**
   * The constructor takes 32 views and places each one by position alone. Twenty MaterialTextView
   * parameters run in a row from footerText4 to ogValueSpecialityComments. A shifted or swapped argument there
   * still compiles, but it writes text into the wrong view.
   */
  public ActiveReferralsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View diagnosesTitleCl, View view2,
      View view3, View view4, MaterialTextView footerText1, MaterialTextView footerText2,
      RecyclerView recyclerView1, RecyclerView recyclerView2, MaterialTextView footerText4,
      MaterialTextView textView4, MaterialTextView textView5, MaterialTextView footerText15,
      MaterialTextView ogTitleInsuranceTwo, MaterialTextView footerText5, MaterialTextView footerText6,
      MaterialTextView footerText7, MaterialTextView ogTitleIdentificationOne, MaterialTextView textView12,
      MaterialTextView textView13, MaterialTextView ogTitleSpecialityComments, MaterialTextView footerText14,
      MaterialTextView ogTitleSpecialityName, MaterialTextView ogValueIdentificationOne, MaterialTextView ogValueIdentificationTwo,
      MaterialTextView ogTitleIdentificationTwo, MaterialTextView ogValueSpecialityName, MaterialTextView ogValueInsuranceTwo,
      MaterialTextView ogValueSpecialityComments) {
    // The local field count goes straight to ViewDataBinding, which sizes its tracking of
    // observable fields from it, so it must match what the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.diagnosesTitleCl = diagnosesTitleCl;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.footerText1 = footerText1;
    this.footerText2 = footerText2;
    // The two recycler views sit between footerText2 and footerText4 in both the parameter list and
    // the fields. Callers must keep that order.
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.footerText4 = footerText4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.footerText15 = footerText15;
    this.ogTitleInsuranceTwo = ogTitleInsuranceTwo;
    this.footerText5 = footerText5;
    this.footerText6 = footerText6;
    this.footerText7 = footerText7;
    this.ogTitleIdentificationOne = ogTitleIdentificationOne;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.ogTitleSpecialityComments = ogTitleSpecialityComments;
    this.footerText14 = footerText14;
    this.ogTitleSpecialityName = ogTitleSpecialityName;
    this.ogValueIdentificationOne = ogValueIdentificationOne;
    this.ogValueIdentificationTwo = ogValueIdentificationTwo;
    this.ogTitleIdentificationTwo = ogTitleIdentificationTwo;
    this.ogValueSpecialityName = ogValueSpecialityName;
    this.ogValueInsuranceTwo = ogValueInsuranceTwo;
    // Every view field is assigned exactly once here, and none is checked for null, so a missing
    // view only fails later when it is used.
    this.ogValueSpecialityComments = ogValueSpecialityComments;
  }

  /**
   * Abstract, so storing the order, flagging it dirty and asking for a rebind are all up to the
   * subclass.
   */
  public abstract void setOrder(Order order);

  /**
   * Same contract as setOrder, but for the detail view model; the two setters are independent of
   * each other here.
   */
  public abstract void setActiveReferralsViewModel(
      ActiveReferralsDetailViewModel activeReferralsViewModel);
}
