/*
 * Holds the title, secondary and retry views of an error-state layout without binding any data to
 * them. setFlag stores its value without marking a dirty bit or requesting a rebind, and
 * executeBindings changes no view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class ErrorStateBinding extends ThreeLabelBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Every child view is found by id; the numbers are bindings indices, handed to the
		// superclass in the order 3, 2, 1.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_error_title, 1);
		sViewsWithIds.put(R.id.tv_error_secondary, 2);
		sViewsWithIds.put(R.id.btn_retry, 3);
	}
	@NonNull
	public final ConstraintLayout rootLayout;
	public long mDirtyFlags = -1L;

	public ErrorStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	public ErrorStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
		// The 0 means no LiveData slots, so onFieldChange has nothing to handle and always returns
		// false.
		super(bindingComponent, view, 0
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[1]
        );
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default :
				break;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (23 == variableId) {
			setFlag((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFlag(@Nullable Boolean flag) {
		this.flag = flag;
	}

	@Override
	public void executeBindings() {
		// Only resets the dirty state, so hasPendingBindings reports false until invalidateAll
		// sets bit 0x2 again.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
