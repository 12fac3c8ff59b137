/*
 * Abstract binding that exposes five views of a filter subcategory row, including a Guideline and
 * a nested RecyclerView of options, along with a protected bindable FilterSubCategory. Subclasses
 * implement setSubCategory to store the value, and getSubCategory reads the field back unchanged.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.filter.FilterSubCategory;

public abstract class FilterSubCategoryBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout clSpecialty;

	/**
	 * guideline2 is a layout Guideline, which only positions other views and draws nothing itself.
	 */
	@NonNull
	public final Guideline guideline2;

	@NonNull
	public final AppCompatImageView ivNext;

	@NonNull
	public final RecyclerView optionsList;

	@NonNull
	public final MaterialTextView tvSubCategory;

	@Bindable
	protected FilterSubCategory subCategory;

	/**
	 * Each parameter has a distinct type: ConstraintLayout, Guideline, AppCompatImageView,
	 * RecyclerView and MaterialTextView. An argument placed in the wrong slot therefore fails to
	 * compile instead of binding the wrong view.
	 */
	public FilterSubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout clSpecialty, Guideline guideline2, AppCompatImageView ivNext,
			RecyclerView optionsList, MaterialTextView tvSubCategory) {
		super(_bindingComponent, _root, _localFieldCount);
		this.clSpecialty = clSpecialty;
		this.guideline2 = guideline2;
		this.ivNext = ivNext;
		this.optionsList = optionsList;
		this.tvSubCategory = tvSubCategory;
	}

	/**
	 * Accepts null, which is stored in subCategory.
	 */
	public abstract void setSubCategory(@Nullable FilterSubCategory subCategory);

	@Nullable
	public FilterSubCategory getSubCategory() {
		return subCategory;
	}
}
