/*
 * Binds an activity layout whose only bound property is the bottom navigation's visibility. That
 * visibility comes from two LiveData Booleans: the loading value of the MainViewModel given to
 * setUiState, and the enabled value of the UserContextViewModel given to setViewModel. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, re-registers the observed LiveData and applies the result. The
 * bar is visible only when both values unbox to true; a null model or null value counts as false
 * and hides it.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.health.ddmfv.ui.main.MainViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

import org.welmevel.mychart.R;

/**
 * Drives bottomNav visibility from two Boolean LiveData sources. Dirty bits: 0x1 enabled
 * source, 0x2 visible source, 0x4 viewModel, 0x8 uiState, 0x10 full invalidate.
 */
public class ActivityMainBindingImpl extends MainActivityBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views found by id rather than by binding tag, with their index in the bindings array: the
	 * toolbar at 2 and the nav host at 3.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 2);
		sViewsWithIds.put(R.id.nav_host_fragment, 3);
	}
	@NonNull
	public final ConstraintLayout rootLayout;
	/**
	 * Starts with every bit set; the constructor's invalidateAll then narrows it to the 0x10 bit,
	 * so a first binding pass always runs.
	 */
	public long mDirtyFlags = -1L;

	public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
		// The 2 is the number of LiveData slots this binding observes; they are numbered 0 and 1
		// in onFieldChange and updateLiveDataRegistration.
		super(bindingComponent, view, 2
            , (BottomNavigationView) bindings[1]
            , (FragmentContainerView) bindings[3]
            , (MaterialToolbar) bindings[2]
        );
		this.bottomNav.setTag(null);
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
			mDirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 holds the LiveData registered from getLoading and slot 1 the one from
		// getEnabledLiveData; an unknown slot reports no change.
		switch (localFieldId) {
			case 0 :
				return onChangeEnabledData((LiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangeVisibilityData((LiveData<Boolean>) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeEnabledData(LiveData<Boolean> enabledData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeVisibilityData(LiveData<Boolean> visibilityData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only ids 72 and 74 are accepted; a value of the wrong type makes the cast throw
		// ClassCastException, and any other id returns false.
		if (72 == variableId) {
			setViewModel((UserContextViewModel) variable);
		}
		else if (74 == variableId) {
			setUiState((MainViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable UserContextViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(72);
		super.requestRebind();
	}

	public void setUiState(@Nullable MainViewModel mainViewModel) {
		this.mainViewModel = mainViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
		// for the next pass instead of being wiped here.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		UserContextViewModel viewModel = this.viewModel;
		MainViewModel mainViewModel = this.mainViewModel;
		boolean bottomNavigationEnabled = false;
		boolean bottomNavigationShown = false;
		int visibilityBottomNavigation = View.VISIBLE;

		if ((dirtyFlags & 0x1fL) != 0) {
			// Re-registering slot 0 each pass keeps it on whatever LiveData the current
			// MainViewModel returns; a null model clears the slot and the value unboxes to false.
			LiveData<Boolean> bottomNavigationEnabledData = (mainViewModel != null) ? mainViewModel.getLoading() : null;
			updateLiveDataRegistration(0, bottomNavigationEnabledData);
			bottomNavigationEnabled = ViewDataBinding.safeUnbox(bottomNavigationEnabledData != null ? bottomNavigationEnabledData.getValue() : null);

			// the second source is only read while the first one allows the bottom navigation
			if (bottomNavigationEnabled) {
				dirtyFlags |= 0x100L;
			}
			else {
				dirtyFlags |= 0x80L;
			}
		}

		if ((dirtyFlags & 0x100L) != 0) {
			LiveData<Boolean> bottomNavigationVisibleData = (viewModel != null) ? viewModel.getEnabledLiveData() : null;
			updateLiveDataRegistration(1, bottomNavigationVisibleData);
			bottomNavigationShown = ViewDataBinding.safeUnbox(bottomNavigationVisibleData != null ? bottomNavigationVisibleData.getValue() : null);
		}

		// Worked cases: loading true and enabled true keeps VISIBLE; loading true with enabled
		// null unboxes to false and gives GONE; loading false skips the second read and gives
		// GONE.
		if ((dirtyFlags & 0x1fL) != 0) {
			if (!bottomNavigationEnabled) {
				bottomNavigationShown = false;
			}
			if (bottomNavigationShown) {
				dirtyFlags |= 0x40L;
			}
			else {
				dirtyFlags |= 0x20L;
			}
			if (!bottomNavigationShown) {
				visibilityBottomNavigation = View.GONE;
			}
		}
		if ((dirtyFlags & 0x1fL) != 0) {
			this.bottomNav.setVisibility(visibilityBottomNavigation);
		}
	}
}
