/*
 * Binds a string to the text view of a small label layout that also holds a bullet image. The
 * constructor finds three views with mapBindings, passes the bullet image to the parent class,
 * keeps the root layout and the text view, and marks everything dirty. setText stores the string,
 * sets a dirty bit and requests a rebind. executeBindings then copies the stored string into
 * mboundView1.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class StringLabelBindingImpl extends BaseTextImageBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Only the bullet image has an id entry, at slot 2; the root at slot 0 and the text view
		// at slot 1 are found by their binding tags.
		sViewsWithIds.put(R.id.iv_bullet, 2);
	}

	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	@NonNull
	public final MaterialTextView mboundView1;

	// State tracker
	public long mDirtyFlags = -1L;

	public StringLabelBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	public StringLabelBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 0,
				(androidx.appcompat.widget.AppCompatImageView) bindings[2]);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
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
		// 48 is the same id that setText passes to notifyPropertyChanged. Any other id leaves the
		// binding unchanged and returns false.
		if (48 == variableId) {
			setText((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setText(@Nullable final String Text) {
		this.mText = Text;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(48);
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
		java.lang.String Text = mText;

		// Example: a setText call leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the text
		// view gets the string. A null string is passed on as is.
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Text);
		}
	}
	/* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
