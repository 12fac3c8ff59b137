/*
 * Binds one care-option card from a FindCare model: its type picks the icon, and its title appears
 * either in a link-formatted title view or in a plain subtitle view, depending on isExternalLink.
 * setFindCare marks bit 0x1 and requests a rebind, invalidateAll sets bit 0x4, and executeBindings
 * acts when either bit is set. No LiveData is observed, so the card refreshes only when a new
 * FindCare is set or the binding is invalidated.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.WebLinkFormatter;
import com.health.ddmfv.model.findcare.FindCare;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

public class CardCareOptionBindingImpl extends FindCareItemBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// The card view and divider are located by id at indices 4 and 5; the root at 0 and the
		// icon, title and subtitle at 1 to 3 are the remaining mapped entries.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cv_virtual_urgent_visit, 4);
		sViewsWithIds.put(R.id.view_divider_virtual_urgent_care, 5);
	}
	public long mDirtyFlags = -1L;

	public CardCareOptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

	public CardCareOptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
		// The 0 means no observed LiveData slots, which is why onFieldChange always returns false.
		super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[0]
            , (MaterialCardView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            , (View) bindings[5]
        );
		this.rootLayout.setTag(null);
		this.icon.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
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
			mDirtyFlags = 4L;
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
		// Id 13 sets the FindCare and id 41 the index; any other id returns false.
		if (13 == variableId) {
			setFindCare((FindCare) variable);
		}
		else if (41 == variableId) {
			setIndex((Integer) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFindCare(@Nullable FindCare findCare) {
		this.findCare = findCare;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	public void setIndex(@Nullable Integer index) {
		this.index = index;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		FindCare findCare = this.findCare;
		int visibilityTitleAndroidVisibilityFindCareIsExternalLink = 0;
		String findCareTitle = null;
		String findCareType = null;
		Boolean findCareIsExternalLink = null;
		boolean findCareIsExternalLinkGet = false;
		int visibilitySubtitleAndroidVisibilityFindCareIsExternalLink = 0;

		if ((dirtyFlags & 0x5L) != 0) {


				// A null FindCare leaves type, title and the link flag null. safeUnbox turns the
				// null flag into false, so the subtitle shows with null text and the icon adapter
				// receives a null name.
				if (findCare != null) {
					findCareType = findCare.getType();
					findCareTitle = findCare.getTitle();
					findCareIsExternalLink = findCare.isExternalLink();
				}


				findCareIsExternalLinkGet = ViewDataBinding.safeUnbox(findCareIsExternalLink);


			if ((dirtyFlags & 0x5L) != 0) {
				if (findCareIsExternalLinkGet) {
					dirtyFlags |= 0x8L;
				}
				else {
					dirtyFlags |= 0x10L;
				}
			}


			if ((dirtyFlags & 0x5L) != 0) {
				if (findCareIsExternalLinkGet) {
					dirtyFlags |= 0x40L;
				}
				else {
					dirtyFlags |= 0x20L;
				}
			}


				// external links show the linked title, all others the plain subtitle
				visibilityTitleAndroidVisibilityFindCareIsExternalLink = (findCareIsExternalLinkGet) ? View.VISIBLE : View.GONE;
				visibilitySubtitleAndroidVisibilityFindCareIsExternalLink = (findCareIsExternalLinkGet) ? View.GONE : View.VISIBLE;

		}
		// Both views get the same title string on every pass, so a change in isExternalLink only
		// swaps which one is visible and leaves no stale text in the other.
		if ((dirtyFlags & 0x5L) != 0) {
			HomeBindingAdapters.setIconFromName(this.icon, findCareType);
			this.titleText.setVisibility(visibilityTitleAndroidVisibilityFindCareIsExternalLink);
			WebLinkFormatter.applyWebLink(this.titleText, findCareTitle);
			this.subtitleText.setVisibility(visibilitySubtitleAndroidVisibilityFindCareIsExternalLink);
			TextViewBindingAdapter.setText(this.subtitleText, findCareTitle);
		}
	}
}
