/*
 * Binds one lab procedure step row: setProcedureStep stores the step and flags it dirty, and
 * executeBindings copies the step's HTML body, title and count into three text views. Bit 0x1
 * marks a new step and bit 0x2 a full refresh, and both lead to the same update. A null step sets
 * all three texts to null.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.location.LabProcedureStep;
import com.health.ddmfv.util.htmlcontent.HtmlContentHelper;

import org.welmevel.mychart.R;

@SuppressWarnings("unchecked")
public class LabProcedureStepBindingImpl extends RowLabProcedureStepBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Views with ids but no bound expression occupy slots 4 to 7. Slots 1 to 3 hold the text
		// views, which are found by their layout tags.
		sViewsWithIds.put(R.id.cl_stepper_container, 4);
		sViewsWithIds.put(R.id.img_icon, 5);
		sViewsWithIds.put(R.id.topView, 6);
		sViewsWithIds.put(R.id.bottomView, 7);
	}

	@NonNull
	public final ConstraintLayout rootLayout;
	public long dirtyBits;

	public LabProcedureStepBindingImpl(DataBindingComponent component, @NonNull View rootView) {
		this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 8, sIncludes, sViewsWithIds));
	}

	public LabProcedureStepBindingImpl(DataBindingComponent component,
										@NonNull View rootView,
										Object[] extraList) {
		super(component, rootView, 0,
				(View) extraList[7],
				(ConstraintLayout) extraList[4],
				(AppCompatImageView) extraList[5],
				(View) extraList[6],
				(MaterialTextView) extraList[3],
				(MaterialTextView) extraList[2],
				(MaterialTextView) extraList[1]);
		this.dirtyBits = -1L;
		// The root is kept in its own field. Clearing its tag and the text views' tags removes the
		// binding markers that mapBindings used to locate them.
		this.rootLayout = (ConstraintLayout) extraList[0];
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.detailText.setTag(null);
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
			case 73:
				setProcedureStep((LabProcedureStep) value);
				return true;
			default: return false;
		}
	}

	@Override
	public void setProcedureStep(@Nullable LabProcedureStep object) {
		this.procedureStep = object;
		// The flag is set under the lock, so executeBindings, which snapshots and clears the bits
		// under the same lock, cannot lose it. notifyPropertyChanged(73) then informs listeners on
		// this binding before a rebind is scheduled.
		synchronized(this) {
			this.dirtyBits |= 0x1L;
		}
		notifyPropertyChanged(73);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyBits;
			this.dirtyBits = 0L;
		}
		java.lang.String procedureStepGetTitle = null;
		java.lang.String procedureStepGetHtmlBody = null;
		java.lang.String procedureStepGetCount = null;
		LabProcedureStep procedureStep = this.procedureStep;
		// For example, a step set after a completed pass leaves bit 0x1, so 0x1 & 0x3 is non-zero
		// and all three views are rewritten even if only one value differs.
		long flags = dirtyFlags & 0x3L;
		if (flags != 0) {
			if (procedureStep != null) {
				procedureStepGetCount = procedureStep.getCount();
				procedureStepGetHtmlBody = procedureStep.getHtmlBody();
				procedureStepGetTitle = procedureStep.getTitle();
			}
		}
		if (flags != 0) {
			// The HTML body goes through HtmlContentHelper so its markup is rendered, while title
			// and count are set as plain text.
			HtmlContentHelper.setHtmlText(this.titleText, procedureStepGetHtmlBody);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, procedureStepGetTitle);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, procedureStepGetCount);
		}
	}

}
