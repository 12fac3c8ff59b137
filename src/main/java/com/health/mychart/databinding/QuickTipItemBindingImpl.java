/*
 * Maps a quick tip card's views and writes the tip's message into one text view. The constructor
 * finds seven views with mapBindings, passes six to the parent class, keeps the message view as
 * mboundView1 and marks everything dirty. Setters set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and, when a tip change or full
 * invalidation is pending, sets the text from getMessage.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.quicktip.QuickTip;

import org.welmevel.mychart.R;

public class QuickTipItemBindingImpl extends CardTipInformationBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed, so
		// mapBindings finds those two views by their binding tags instead.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cl_top, 2);
		sViewsWithIds.put(R.id.icon, 3);
		sViewsWithIds.put(R.id.cl_bottom, 4);
		sViewsWithIds.put(R.id.tv_helper_label, 5);
		sViewsWithIds.put(R.id.tv_list_call_help_line, 6);
	}

	// views
	@NonNull
	public final MaterialTextView mboundView1;

	// State tracker
	public long mDirtyFlags = -1L;

	public QuickTipItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	public QuickTipItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 0,
				(com.google.android.material.card.MaterialCardView) bindings[0],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
				(androidx.appcompat.widget.AppCompatImageView) bindings[3],
				(com.google.android.material.textview.MaterialTextView) bindings[5],
				(com.google.android.material.textview.MaterialTextView) bindings[6]);
		// Clears the tags mapBindings used to find the card and the message view once both are
		// held in fields.
		this.cardView.setTag(null);
		this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
		this.mboundView1.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (59 == variableId) {
			setTip((QuickTip) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setTip(@Nullable final QuickTip Tip) {
		// The field is written before the locked flag update, so an executeBindings that sees the
		// flag under the same lock also sees the new tip.
		this.mTip = Tip;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(59);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String javaLangStringTipMessage = null;
		com.health.ddmfv.model.quicktip.QuickTip tip = mTip;

		// Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text
		// is set, to null while no tip is set. After setTip the flags are 0x1, also nonzero.
		if ((dirtyFlags & 0x3L) != 0) {



				if (tip != null) {
					// read tip.message
					javaLangStringTipMessage = tip.getMessage();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringTipMessage);
		}
	}
	/* flag mapping
        flag 0 (0x1L): Tip
        flag 1 (0x2L): null
    flag mapping end*/
}
