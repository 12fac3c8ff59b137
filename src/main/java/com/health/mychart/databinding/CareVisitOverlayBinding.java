/*
 * Keeps final references to the views of an overlay layout, plus a bindable
 * CareVisitOverlayViewModel, on top of the data binding library's ViewDataBinding. A concrete
 * subclass finds the views and passes them to the constructor. The constructor first hands the
 * binding component, root and observed-field count to the base class, then stores each view in its
 * same-named field. Callers reach the views through these fields instead of searching the view
 * tree.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.carevisitoverlay.CareVisitOverlayViewModel;

public abstract class CareVisitOverlayBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView btnBack;

	@NonNull
	public final MaterialButton btnBackToTop;

	@NonNull
	public final ConstraintLayout clDetails;

	@NonNull
	public final ConstraintLayout clComparisonTableDownload;

	@NonNull
	public final ConstraintLayout clComparisonTableHeader;

	@NonNull
	public final ConstraintLayout clInfo;

	@NonNull
	public final ConstraintLayout clNote;

	@NonNull
	public final ConstraintLayout clStatus;

	@NonNull
	public final ConstraintLayout statusLayout;

	/**
	 * doctor is a plain TextView, unlike the MaterialTextView fields below, so only TextView
	 * methods are available on it without a cast.
	 */
	@NonNull
	public final TextView doctor;

	@NonNull
	public final HorizontalScrollView hsvTabs;

	@NonNull
	public final AppCompatImageView arrowIcon;

	@NonNull
	public final AppCompatImageView iv2;

	@NonNull
	public final AppCompatImageView iv3;

	@NonNull
	public final AppCompatImageView iv4;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final MaterialTextView tvCall;

	@NonNull
	public final MaterialTextView tvInfo2;

	@NonNull
	public final MaterialTextView tvLabel;

	@NonNull
	public final MaterialTextView tvSubtitle;

	/**
	 * No setter for mViewModel is declared here, and the field is public and non-final, so callers
	 * can assign it directly; as a reference field it starts as null.
	 */
	@Bindable
	public CareVisitOverlayViewModel mViewModel;

	/**
	 * Arguments bind by position only. Seven ConstraintLayout parameters run back to back, and
	 * five parameters share the AppCompatImageView type, so swapping two of the same type compiles
	 * and stores the wrong view in each field.
	 */
	public CareVisitOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView btnBack, MaterialButton btnBackToTop, ConstraintLayout clDetails,
			ConstraintLayout clComparisonTableDownload, ConstraintLayout clComparisonTableHeader, ConstraintLayout clInfo,
			ConstraintLayout clNote, ConstraintLayout clStatus, ConstraintLayout statusLayout,
			TextView doctor, HorizontalScrollView hsvTabs, AppCompatImageView arrowIcon,
			AppCompatImageView iv2, AppCompatImageView iv3, AppCompatImageView iv4,
			RecyclerView recyclerView, NestedScrollView scrollView, MaterialTextView tvCall,
			MaterialTextView tvInfo2, MaterialTextView tvLabel, MaterialTextView tvSubtitle) {
		// The base constructor must run first; _localFieldCount sizes the base class's table of
		// observable fields that the layout's expressions listen to.
		super(_bindingComponent, _root, _localFieldCount);
		this.btnBack = btnBack;
		this.btnBackToTop = btnBackToTop;
		this.clDetails = clDetails;
		this.clComparisonTableDownload = clComparisonTableDownload;
		this.clComparisonTableHeader = clComparisonTableHeader;
		this.clInfo = clInfo;
		this.clNote = clNote;
		this.clStatus = clStatus;
		this.statusLayout = statusLayout;
		this.doctor = doctor;
		this.hsvTabs = hsvTabs;
		this.arrowIcon = arrowIcon;
		this.iv2 = iv2;
		this.iv3 = iv3;
		this.iv4 = iv4;
		this.recyclerView = recyclerView;
		this.scrollView = scrollView;
		this.tvCall = tvCall;
		this.tvInfo2 = tvInfo2;
		this.tvLabel = tvLabel;
		this.tvSubtitle = tvSubtitle;
	}
}
