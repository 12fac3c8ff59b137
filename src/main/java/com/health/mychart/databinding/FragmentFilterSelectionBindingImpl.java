/*
 * Binds a filter-selection screen to a FilterSelectionViewModel held in the presenter field. Five
 * LiveData values drive the apply button, the option list, the selection-dependent title and back
 * icon, the quick-menu text and the deselect-all count. Each LiveData change sets its own dirty
 * bit, from 0x1 for slot 0 to 0x10 for slot 4; setViewModel sets 0x20 and invalidateAll sets 0x40.
 * executeBindings re-reads only the LiveData whose bit, or the presenter or invalidate bit, is
 * set, then updates just the views those values feed. A null presenter or a null value unboxes to
 * false or is passed as null to the FilterViewBindings adapters.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.enums.QuickMenuType;
import com.health.ddmfv.ui.filterselection.FilterSelectionViewModel;
import com.health.ddmfv.ui.filterselection.FilterViewBindings;

import org.welmevel.mychart.R;

import java.util.ArrayList;

public class FragmentFilterSelectionBindingImpl extends FilterSelectionBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Views located by id rather than by binding tag, at bindings indices 8 to 12: the close
		// icon, scroll view, divider, book-appointment layout and CTA guideline.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_close, 8);
		sViewsWithIds.put(R.id.scroll_view, 9);
		sViewsWithIds.put(R.id.view_divider, 10);
		sViewsWithIds.put(R.id.cl_book_appointment, 11);
		sViewsWithIds.put(R.id.guideline_cta, 12);
	}
	public long mDirtyFlags = -1L;

	public FragmentFilterSelectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
	}

	public FragmentFilterSelectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
		// 5 observed slots, by registration order: 0 getApplyEnabled, 1 getOptions, 2 getSelected,
		// 3 getQuickMenuType, 4 getSelectedCount.
		super(bindingComponent, view, 5
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[11]
            , (Guideline) bindings[12]
            , (TextView) bindings[1]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (NestedScrollView) bindings[9]
            , (MaterialTextView) bindings[4]
            , (View) bindings[10]
        );
		this.btnViewResult.setTag(null);
		this.btnDeselectAll.setTag(null);
		this.clAcceptingPatient.setTag(null);
		this.titleText.setTag(null);
		this.backIcon.setTag(null);
		this.contentLayout.setTag(null);
		this.optionList.setTag(null);
		this.countText.setTag(null);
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
			// 64 is bit 0x40, which every mask in executeBindings includes, so a full invalidate
			// refreshes every view.
			mDirtyFlags = 64L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot n maps to dirty bit 1 << n, from 0x1 for the apply-enabled LiveData to 0x10 for the
		// selected count. Each handler reacts only to fieldId 0 and returns false otherwise.
		switch (localFieldId) {
			case 0 :
				return onChangeSelectedState((LiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangeTitleState((LiveData<? extends ArrayList>) object, fieldId);
			case 2 :
				return onChangeEnabledState((LiveData<Boolean>) object, fieldId);
			case 3 :
				return onChangeQuickMenuState((LiveData<QuickMenuType>) object, fieldId);
			case 4 :
				return onChangeDescriptionState((LiveData<Integer>) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeSelectedState(LiveData<Boolean> selectedState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeTitleState(LiveData<? extends ArrayList> titleState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeEnabledState(LiveData<Boolean> enabledState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeQuickMenuState(LiveData<QuickMenuType> quickMenuState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeDescriptionState(LiveData<Integer> descriptionState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 74 is the only accepted id; it routes to setViewModel, and a value that is not a
		// FilterSelectionViewModel fails the cast.
		if (74 == variableId) {
			setViewModel((FilterSelectionViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable FilterSelectionViewModel presenter) {
		this.presenter = presenter;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		FilterSelectionViewModel presenter = this.presenter;
		ArrayList presenterOptions = null;
		String localContentDescription = null;
		QuickMenuType presenterQuickMenuTypeStateValue = null;
		String localText = null;
		boolean presenterSelectedStateValueGet = false;
		String stringValueOfPresenterQuickMenuTypeStateValue = null;
		Integer presenterCountStateValue = null;
		Boolean presenterSelectedStateValue = null;
		boolean presenterApplyEnabledStateValueGet = false;
		Boolean presenterApplyEnabledStateValue = null;
		LiveData<? extends ArrayList> presenterOptionsState = null;
		LiveData<Boolean> presenterApplyEnabledState = null;
		LiveData<Integer> presenterCountState = null;
		LiveData<Boolean> presenterSelectedState = null;
		LiveData<QuickMenuType> presenterQuickMenuTypeState = null;

		// Each inner mask combines one or two LiveData bits with 0x20 and 0x40, so a new presenter
		// or a full invalidate re-reads every source. Example: a count change sets 0x10, which
		// matches only 0x70, so only the count LiveData is re-read and only btnDeselectAll is
		// updated.
		if ((dirtyFlags & 0x7fL) != 0) {


			if ((dirtyFlags & 0x61L) != 0) {

					if (presenter != null) {
						presenterApplyEnabledState = presenter.getApplyEnabledLiveData();
					}
				// Re-registration keeps slot 0 on whatever LiveData the current presenter returns;
				// with a null presenter the slot is cleared and the button value falls to false.
				updateLiveDataRegistration(0, presenterApplyEnabledState);


				if (presenterApplyEnabledState != null) {
					presenterApplyEnabledStateValue = presenterApplyEnabledState.getValue();
				}


				presenterApplyEnabledStateValueGet = ViewDataBinding.safeUnbox(presenterApplyEnabledStateValue);
			}
			if ((dirtyFlags & 0x62L) != 0) {

					if (presenter != null) {
						presenterOptionsState = presenter.getCategoriesLiveData();
					}
				updateLiveDataRegistration(1, presenterOptionsState);


				if (presenterOptionsState != null) {
					presenterOptions = presenterOptionsState.getValue();
				}
			}
			// Slots 2 and 3 are both refreshed when either changes, because showMenuTitle needs
			// both values. 0x68 and 0x64 are subsets of 0x6c, so the values later used for the
			// title description and the back icon are always read here whenever those masks match.
			if ((dirtyFlags & 0x6cL) != 0) {

					if (presenter != null) {
						presenterSelectedState = presenter.isAllSelectedLiveData();
						presenterQuickMenuTypeState = presenter.getQuickMenuTypeLiveData();
					}
				updateLiveDataRegistration(2, presenterSelectedState);
				updateLiveDataRegistration(3, presenterQuickMenuTypeState);


				if (presenterSelectedState != null) {
					presenterSelectedStateValue = presenterSelectedState.getValue();
				}
				if (presenterQuickMenuTypeState != null) {
					presenterQuickMenuTypeStateValue = presenterQuickMenuTypeState.getValue();
				}


				presenterSelectedStateValueGet = ViewDataBinding.safeUnbox(presenterSelectedStateValue);

				if ((dirtyFlags & 0x68L) != 0) {

						if (presenterQuickMenuTypeStateValue != null) {
							stringValueOfPresenterQuickMenuTypeStateValue = presenterQuickMenuTypeStateValue.toString();
						}

					// A missing quick-menu type passes null to the format; the result becomes the
					// title's content description, not its text.
					localText = String.format(titleText.getResources().getString(R.string.filter_title_description),
							stringValueOfPresenterQuickMenuTypeStateValue);
				}
			}
			if ((dirtyFlags & 0x70L) != 0) {

					if (presenter != null) {
						presenterCountState = presenter.getSelectedCountLiveData();
					}
				updateLiveDataRegistration(4, presenterCountState);


				if (presenterCountState != null) {
					presenterCountStateValue = presenterCountState.getValue();
				}


				// The count may be null when the presenter or its value is absent; the formatted
				// string becomes the deselect button's content description.
				localContentDescription = String.format(btnDeselectAll.getResources().getString(R.string.filter_de_selection_description),
						presenterCountStateValue);
			}
		}
		if ((dirtyFlags & 0x70L) != 0) {
			if(getBuildSdkInt() >= 4) {
				this.btnDeselectAll.setContentDescription(localContentDescription);
			}
			FilterViewBindings.bindSelectionCount(this.btnDeselectAll, presenterCountStateValue);
		}
		if ((dirtyFlags & 0x61L) != 0) {
			// The view-results button follows getApplyEnabledLiveData, and a null value disables it.
			this.btnViewResult.setEnabled(presenterApplyEnabledStateValueGet);
		}
		if ((dirtyFlags & 0x6cL) != 0) {
			FilterViewBindings.showMenuTitle(this.clAcceptingPatient, presenterSelectedStateValueGet, presenterQuickMenuTypeStateValue);
		}
		if ((dirtyFlags & 0x68L) != 0) {
			if(getBuildSdkInt() >= 4) {
				this.titleText.setContentDescription(localText);
			}
			// countText is bound from the quick-menu type value, which may be null, not from the
			// count.
			FilterViewBindings.bindQuickMenuType(this.countText, presenterQuickMenuTypeStateValue);
		}
		if ((dirtyFlags & 0x64L) != 0) {
			// The back icon depends only on the all-selected value, so it reacts to bit 0x4 but
			// not to quick-menu changes.
			FilterViewBindings.bindBackIcon(this.backIcon, presenterSelectedStateValueGet);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			// The ArrayList from getCategoriesLiveData, possibly null, goes to bindOptions for the
			// RecyclerView.
			FilterViewBindings.bindOptions(this.optionList, presenterOptions);
		}
	}
}
