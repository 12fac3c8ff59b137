/*
 * Binds one additional-details row whose only data is a string shown by a SpecialtyTextView.
 * setText stores the string, flags bit 0x1 and schedules a pass, and executeBindings hands it to
 * the view as link text and as its content description.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.SpecialtyTextView;

public class SpecialtyLinkBindingImpl extends RowAdditionalDetailsBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * With no id-only views, mapBindings finds both views through their layout tags and fills
	 * slots 0 and 1.
	 */
	public static final SparseIntArray sViewsWithIds = null;
	public long dirtyBits;

	public SpecialtyLinkBindingImpl(DataBindingComponent component, @NonNull View rootView) {
		this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 2, sIncludes, sViewsWithIds));
	}

	public SpecialtyLinkBindingImpl(DataBindingComponent component,
									 @NonNull View rootView,
									 Object[] extraList) {
		super(component, rootView, 0,
				(ConstraintLayout) extraList[0],
				(SpecialtyTextView) extraList[1]);
		this.dirtyBits = -1L;
		this.rootLayout.setTag(null);
		this.specialtyText.setTag(null);
		setRootTag(rootView);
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
			case 70:
				setText((String) value);
				return true;
			default: return false;
		}
	}

	@Override
	public void setText(@Nullable String object) {
		this.text = object;
		synchronized(this) {
			this.dirtyBits |= 0x1L;
		}
		notifyPropertyChanged(70);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyBits;
			this.dirtyBits = 0L;
		}
		java.lang.String textValue = this.text;
		// Either the text bit 0x1 or the full-refresh bit 0x2 triggers the update. A null text is
		// passed unchanged to both calls.
		long flags = dirtyFlags & 0x3L;
		if (flags != 0) {
			this.specialtyText.setUrlText(textValue);
			// The content description is set only when the build SDK level is 4 or higher, so
			// accessibility services read the same string that is displayed.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.specialtyText.setContentDescription(textValue);
			}
		}
	}

}
