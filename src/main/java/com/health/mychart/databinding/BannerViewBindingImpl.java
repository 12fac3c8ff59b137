/*
 * Binds a banner layout with the root layout in slot 0 and six child views looked up by id into
 * slots 1 to 6. The model variable is stored through setVariable or setModel, and executeBindings
 * only clears the pending flags without touching any view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.banner.BannerModel;

import org.welmevel.mychart.R;

@SuppressWarnings("unchecked")
public class BannerViewBindingImpl extends BannerBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array that mapBindings fills. The constructor casts
	 * slots by these numbers, so changing one requires changing the matching cast.
	 */
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_info, 1);
		sViewsWithIds.put(R.id.iv_close, 2);
		sViewsWithIds.put(R.id.tv_message, 3);
		sViewsWithIds.put(R.id.cl_action_dial, 4);
		sViewsWithIds.put(R.id.iv_dial_icon, 5);
		sViewsWithIds.put(R.id.tv_dial_label, 6);
	}

	/**
	 * Bit 0x2 means a full refresh is pending. Any non-zero value makes hasPendingBindings report
	 * true until executeBindings resets it to 0.
	 */
	public long dirtyBits;

	public BannerViewBindingImpl(DataBindingComponent component, @NonNull View rootView) {
		this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, sIncludes, sViewsWithIds));
	}

	public BannerViewBindingImpl(DataBindingComponent component,
								  @NonNull View rootView,
								  Object[] extraList) {
		super(component, rootView, 0,
				(ConstraintLayout) extraList[4],
				(ConstraintLayout) extraList[0],
				(AppCompatButton) extraList[2],
				(AppCompatImageView) extraList[5],
				(AppCompatImageView) extraList[1],
				(MaterialTextView) extraList[6],
				(MaterialTextView) extraList[3]);
		this.dirtyBits = -1L;
		this.bannerLayout.setTag(null);
		setRootTag(rootView);
		// invalidateAll replaces the all-ones value set above with 0x2 and schedules the first
		// pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyBits = 0x2L;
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
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		switch(variableId) {
			// Only variable id 10 is accepted. Other ids return false so the caller knows the
			// value was not taken.
			case 10:
				setModel((BannerModel) value);
				return true;
			default: return false;
		}
	}

	public void setModel(@Nullable BannerModel object) {
		this.bannerModel = object;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			this.dirtyBits = 0L;
		}
	}

}
