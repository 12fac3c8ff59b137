/*
 * Abstract binding that holds the views of a location scheduling layout as final fields, plus two
 * public bindable view models: a UserContextViewModel in mViewModel and a
 * LocationOpenSchedulingViewModel in mScheduleModel. Its constructor passes the base arguments to
 * ViewDataBinding and then stores each view argument in its same-named field. Only mViewModel has
 * a setter declared here.
 */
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

public abstract class LocationSchedulingBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView backIcon;

	@NonNull
	public final ConstraintLayout headerLayout;

	@NonNull
	public final ConstraintLayout clFooter;

	@NonNull
	public final ConstraintLayout clHeader;

	@NonNull
	public final ConstraintLayout emptyLayout;

	@NonNull
	public final ConstraintLayout clNoTimes;

	@NonNull
	public final ConstraintLayout footerLayout;

	@NonNull
	public final View divider;

	@NonNull
	public final View divider2;

	/**
	 * dayList, providerList and timesList are all RecyclerViews, so passing them in each other's
	 * slots compiles without error.
	 */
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
	public final MaterialTextView subtitleText;

	@NonNull
	public final MaterialTextView dateText;

	@NonNull
	public final MaterialTextView callLine;

	@NonNull
	public final MaterialTextView priceText;

	@NonNull
	public final MaterialTextView tvTitle;

	@NonNull
	public final MaterialTextView tvToast;

	/**
	 * vBackground is a plain View, so only View methods apply to it.
	 */
	@NonNull
	public final View vBackground;

	@Bindable
	public UserContextViewModel mViewModel;

	/**
	 * mScheduleModel has no setter declared here; it is set by assigning the public field.
	 */
	@Bindable
	public LocationOpenSchedulingViewModel mScheduleModel;

	/**
	 * Parameter order differs from field order: divider2 is passed after timesList, not right
	 * after divider. Following the field list instead would put a View in the dayList RecyclerView
	 * slot and fail to compile.
	 */
	public LocationSchedulingBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView backIcon, ConstraintLayout headerLayout, ConstraintLayout clFooter,
			ConstraintLayout clHeader, ConstraintLayout emptyLayout, ConstraintLayout clNoTimes,
			ConstraintLayout footerLayout, View divider, RecyclerView dayList,
			RecyclerView providerList, RecyclerView timesList, View divider2, NestedScrollView scrollView,
			MaterialTextView tvDate, MaterialTextView subtitleText, MaterialTextView dateText,
			MaterialTextView callLine, MaterialTextView priceText, MaterialTextView tvTitle,
			MaterialTextView tvToast, View vBackground) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backIcon = backIcon;
		this.headerLayout = headerLayout;
		this.clFooter = clFooter;
		this.clHeader = clHeader;
		this.emptyLayout = emptyLayout;
		this.clNoTimes = clNoTimes;
		this.footerLayout = footerLayout;
		this.divider = divider;
		this.divider2 = divider2;
		this.dayList = dayList;
		this.providerList = providerList;
		this.timesList = timesList;
		this.scrollView = scrollView;
		this.tvDate = tvDate;
		this.subtitleText = subtitleText;
		this.dateText = dateText;
		this.callLine = callLine;
		this.priceText = priceText;
		this.tvTitle = tvTitle;
		this.tvToast = tvToast;
		this.vBackground = vBackground;
	}

	public abstract void setViewModel(@Nullable UserContextViewModel viewModel);
}
