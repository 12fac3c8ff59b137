/*
 * Binds the scheduling screen's recycler to the view model's visit types LiveData. setViewModel
 * stores the model and schedules a pass. executeBindings fetches the LiveData, registers it in
 * observer slot 0 and passes its current list to OpenSchedulingBindingAdapters. Later emissions
 * arrive through onFieldChange, set bit 0x1 and trigger another pass.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters;
import com.health.ddmfv.ui.openscheduling.OpenSchedulingViewModel;

import java.util.List;

import org.welmevel.mychart.R;

@SuppressWarnings("unchecked")
public class OpenSchedulingBindingImpl extends FragmentOpenSchedulingBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 2);
		sViewsWithIds.put(R.id.iv_close, 3);
		sViewsWithIds.put(R.id.scroll_view, 4);
	}

	@NonNull
	public final ConstraintLayout rootLayout;
	public long dirtyBits;

	public OpenSchedulingBindingImpl(DataBindingComponent component, @NonNull View rootView) {
		this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, sIncludes, sViewsWithIds));
	}

	public OpenSchedulingBindingImpl(DataBindingComponent component,
									  @NonNull View rootView,
									  Object[] extraList) {
		// The 1 reserves one observable slot, used for the visit types LiveData.
		super(component, rootView, 1,
				(TextView) extraList[2],
				(AppCompatImageView) extraList[3],
				(RecyclerView) extraList[1],
				(NestedScrollView) extraList[4]);
		this.dirtyBits = -1L;
		this.rootLayout = (ConstraintLayout) extraList[0];
		this.rootLayout.setTag(null);
		this.listRecycler.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 is the full-refresh bit, above 0x1 (LiveData value changed) and 0x2 (view model
			// set).
			this.dirtyBits = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return (this.dirtyBits != 0);
		}
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object observer, int propertyId) {
		switch(fieldIndex) {
			case 0 :
				return onChangeLiveData((androidx.lifecycle.LiveData) observer, propertyId);
		}
		return false;
	}

	public final boolean onChangeLiveData(androidx.lifecycle.LiveData params, int propertyId) {
		switch (propertyId) {
			// Only property id 0, a change of the whole value, marks the list dirty. Other ids are
			// ignored and return false.
			case 0: {
				synchronized(this) {
					this.dirtyBits |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		switch(variableId) {
			case 74:
				setViewModel((OpenSchedulingViewModel) value);
				return true;
			default: return false;
		}
	}

	public void setViewModel(@Nullable OpenSchedulingViewModel object) {
		this.openSchedulingModel = object;
		synchronized(this) {
			this.dirtyBits |= 0x2L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyBits;
			this.dirtyBits = 0L;
		}
		OpenSchedulingViewModel viewModel = this.openSchedulingModel;
		List items = null;
		// Any of the three bits reaches this branch. For instance, a new view model gives 0x2 &
		// 0x7 = 0x2.
		long flags = dirtyFlags & 0x7L;
		if (flags != 0) {
			androidx.lifecycle.LiveData object = null;
			if (viewModel != null) {
				object = viewModel.getVisitsTypes();
			}
			// Registering on every pass moves the observer to the current LiveData, or drops it
			// when the model or its LiveData is null, so a replaced view model stops driving the
			// list.
			updateLiveDataRegistration(0, object);

			if (object != null) {
				// The value is read right after registration. With no model, no LiveData or no
				// value yet, items stays null and the adapter receives null.
				items = (List) object.getValue();
			}
		}
		if (flags != 0) {
			OpenSchedulingBindingAdapters.bindScheduleTypes(this.listRecycler, items);
		}
	}

}
