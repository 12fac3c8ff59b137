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
   public final ConstraintLayout constraintLayout;
   public final AppCompatImageView imgIcon;
   public final AppCompatImageView arrowView;
   public final MaterialTextView textTitle;
   public final AppCompatImageView imgThumbnail;
   public final ConstraintLayout footerLayout;
   public final MaterialTextView textTag;

   /**
    * Callers must pass views in exactly this parameter order, because each argument is assigned to
    * the field of the same name.
    */
   public CareCategoryCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ConstraintLayout constraintLayout, AppCompatImageView imgIcon, AppCompatImageView arrowView, MaterialTextView textTitle, AppCompatImageView imgThumbnail, ConstraintLayout footerLayout, MaterialTextView textTag) {
      super(bindingComponent, root, localFieldCount);
      this.cardView = cardView;
      this.constraintLayout = constraintLayout;
      this.imgIcon = imgIcon;
      this.arrowView = arrowView;
      this.textTitle = textTitle;
      this.imgThumbnail = imgThumbnail;
      this.footerLayout = footerLayout;
      this.textTag = textTag;
   }
}
