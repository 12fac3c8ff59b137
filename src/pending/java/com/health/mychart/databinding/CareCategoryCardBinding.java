package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.care.CareCategory;

/**
 * category is the only mutable field; the views are fixed once at construction.
 */
public abstract class CareCategoryCardBinding extends ViewDataBinding {
   public CareCategory category;
   public final MaterialCardView cardView;
   public final ConstraintLayout containerLayout;
   public final AppCompatImageView iconView;
   public final AppCompatImageView arrowView;
   public final MaterialTextView titleView;
   public final AppCompatImageView chevronView;
   public final ConstraintLayout footerLayout;
   public final MaterialTextView countView;

   /**
    * Callers must pass views in exactly this parameter order, because each argument is assigned to
    * the field of the same name.
    */
   public CareCategoryCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ConstraintLayout containerLayout, AppCompatImageView iconView, AppCompatImageView arrowView, MaterialTextView titleView, AppCompatImageView chevronView, ConstraintLayout footerLayout, MaterialTextView countView) {
      super(bindingComponent, root, localFieldCount);
      this.cardView = cardView;
      this.containerLayout = containerLayout;
      this.iconView = iconView;
      this.arrowView = arrowView;
      this.titleView = titleView;
      this.chevronView = chevronView;
      this.footerLayout = footerLayout;
      this.countView = countView;
   }
}
