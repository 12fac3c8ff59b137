package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.locationopenscheduling.LocationOpenSchedulingViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

/**
 * Holds the views of the location scheduling screen, together with two bindable models.
 */
public abstract class LocationSchedulingBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView backIcon;

	@NonNull
	public final ConstraintLayout clFilter;

	@NonNull
	public final ConstraintLayout clFooter;

	@NonNull
	public final ConstraintLayout clHeader;

	@NonNull
	public final ConstraintLayout clList;

	@NonNull
	public final ConstraintLayout clNoTimes;

	@NonNull
	public final ConstraintLayout clToast;

	/**
	 * divider and divider2 are plain Views, so both are only usable through View methods.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final View divider2;

	@NonNull
	public final RecyclerView dayList;

	@NonNull
	public final RecyclerView providerList;

	@NonNull
	public final RecyclerView timesList;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final MaterialTextView tvDate;

	@NonNull
	public final MaterialTextView tvDuration;

	@NonNull
	public final MaterialTextView tvFee;

	@NonNull
	public final MaterialTextView tvNotes;

	@NonNull
	public final MaterialTextView tvReschedule;

	@NonNull
	public final MaterialTextView tvTitle;

	@NonNull
	public final MaterialTextView tvToast;

	@NonNull
	public final View vBackground;

	/**
	 * This model has the abstract setter setViewModel declared below.
	 */
	@Bindable
	public UserContextViewModel mViewModel;

	/**
	 * mScheduleModel has no abstract setter in this class, and the constructor leaves it null.
	 */
	@Bindable
	public LocationOpenSchedulingViewModel mScheduleModel;

	/**
	 * The parameter order differs from the field order: divider2 comes after timesList rather than
	 * after divider. Because several arguments share the View and RecyclerView types, a misordered
	 * call compiles silently.
	 */
	public LocationSchedulingBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView backIcon, ConstraintLayout clFilter, ConstraintLayout clFooter,
			ConstraintLayout clHeader, ConstraintLayout clList, ConstraintLayout clNoTimes,
			ConstraintLayout clToast, View divider, RecyclerView dayList,
			RecyclerView providerList, RecyclerView timesList, View divider2, NestedScrollView scrollView,
			MaterialTextView tvDate, MaterialTextView tvDuration, MaterialTextView tvFee,
			MaterialTextView tvNotes, MaterialTextView tvReschedule, MaterialTextView tvTitle,
			MaterialTextView tvToast, View vBackground) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backIcon = backIcon;
		this.clFilter = clFilter;
		this.clFooter = clFooter;
		this.clHeader = clHeader;
		this.clList = clList;
		this.clNoTimes = clNoTimes;
		this.clToast = clToast;
		this.divider = divider;
		this.divider2 = divider2;
		this.dayList = dayList;
		this.providerList = providerList;
		this.timesList = timesList;
		this.scrollView = scrollView;
		this.tvDate = tvDate;
		this.tvDuration = tvDuration;
		this.tvFee = tvFee;
		this.tvNotes = tvNotes;
		this.tvReschedule = tvReschedule;
		this.tvTitle = tvTitle;
		this.tvToast = tvToast;
		this.vBackground = vBackground;
	}

	/**
	 * This only covers mViewModel; it does not set mScheduleModel.
	 */
	public abstract void setViewModel(@Nullable UserContextViewModel viewModel);
}
