/*
 * Binds the "more" screen to a UserContextViewModel and a MoreViewModel. The active user context
 * LiveData feeds a nickname binder for textView4. The MoreViewModel's scroll-to-top LiveData
 * switches view2's visibility and textView3's header text size, and its feature list fills the
 * RecyclerView. Setters and observers OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits and recomputes only the groups whose masks they hit.
 * Observer slot 0 tracks the scroll-to-top LiveData and slot 1 the user context.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welmevel.mhealthfairview.model.UserContext;

import java.util.List;

import org.welmevel.mychart.R;

public class FragmentMoreBindingImpl extends MoreBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no bound expression to indexes 5 to 13. Indexes 1 to 4 are found
     * through binding tags, and 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_name_container, 5);
        sViewsWithIds.put(R.id.cl_header, 6);
        sViewsWithIds.put(R.id.tv_logout, 7);
        sViewsWithIds.put(R.id.vw_logout_separator, 8);
        sViewsWithIds.put(R.id.img_settings, 9);
        sViewsWithIds.put(R.id.sv_root, 10);
        sViewsWithIds.put(R.id.cl_footer, 11);
        sViewsWithIds.put(R.id.tv_need_help, 12);
        sViewsWithIds.put(R.id.tv_call, 13);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Pending bits, guarded by synchronized(this): 0x1 scroll-to-top LiveData, 0x2 user-context
     * LiveData, 0x4 mainViewModel, 0x8 moreViewModel, 0x10 full invalidation.
     */
    public long mDirtyFlags;

    public FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 14 entries cover indexes 0 through 13.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    public FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Two observer slots, matching the two cases in onFieldChange.
        super(component, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[12]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.view2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered with the scroll-to-top LiveData and slot 1 with the user-context
        // LiveData, whatever the handler names say.
        switch (localFieldId) {
            case 0:
                return onChangeMoreProfile((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeMainViewModelUser((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoreProfile(androidx.lifecycle.LiveData MoreProfile, int fieldId) {
        // Only fieldId 0, a LiveData value change, marks bit 0x1 and returns true so a rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMainViewModelUser(androidx.lifecycle.LiveData MainViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 72 and 74 select the two setters, and any other id is reported as not handled.
        if (72 == variableId) {
            setViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setMoreViewModel((com.health.ddmfv.ui.more.MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.health.ddmfv.ui.main.UserContextViewModel ViewModel) {
        this.mainViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies only in mask 0x16, so a new mainViewModel re-reads just the user context
            // and the nickname.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setMoreViewModel(com.health.ddmfv.ui.more.MoreViewModel MoreViewModel) {
        this.moreViewModel = MoreViewModel;
        synchronized(this) {
            // 0x8 lies in masks 0x19 and 0x18, so a new MoreViewModel refreshes the header size,
            // view2 visibility and the feature list, but not the nickname.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.health.ddmfv.ui.main.UserContextViewModel ViewModel = this.mainViewModel;
        com.health.ddmfv.ui.more.MoreViewModel MoreViewModel = this.moreViewModel;
        androidx.lifecycle.LiveData ViewModelUserContextLiveData = null;
        boolean moreViewModelShowScrollToTopLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxMoreViewModelShowScrollToTopLiveDataGetValue = false;
        float textView3AndroidCachedTextSizeDimension = 0;
        androidx.lifecycle.LiveData MoreViewModelGetShowScrollToTopLiveData = null;
        UserContext ViewModelUserContextLiveDataGetValue = null;
        int textView3AndroidCachedTextSizeDimensionViewInt = 0;
        List moreViewModelGetFeatures = null;

        // 0x16 is 0x10|0x4|0x2. With no view model or no value, the user context stays null and
        // bindNickname receives null.
        if ((dirtyFlags & 0x16L) != 0) {


                if (ViewModel != null) {
                    // read viewModel.userContext
                    ViewModelUserContextLiveData = ViewModel.getActiveUserContext();
                }
                // Moves slot 1's observer onto the current user-context LiveData. Null leaves it
                // unobserved.
                updateLiveDataRegistration(1, ViewModelUserContextLiveData);


                if (ViewModelUserContextLiveData != null) {
                    // read viewModel.userContext.getValue()
                    ViewModelUserContextLiveDataGetValue = (UserContext) ViewModelUserContextLiveData.getValue();
                }
        }
        // 0x19 is 0x10|0x8|0x1. True makes view2 VISIBLE and picks the small header size, while
        // false or a null value gives GONE and the large size.
        if ((dirtyFlags & 0x19L) != 0) {


                if (MoreViewModel != null) {
                    // read viewModel.showScrollToTopLiveData
                    MoreViewModelGetShowScrollToTopLiveData = MoreViewModel.getShowScrollToTopLiveData();
                }
                // Slot 0 observes the scroll-to-top LiveData so a new value sets bit 0x1.
                updateLiveDataRegistration(0, MoreViewModelGetShowScrollToTopLiveData);


                // read safeUnbox(viewModel.showScrollToTopLiveData.getValue())
                moreViewModelShowScrollToTopLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxMoreViewModelShowScrollToTopLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(MoreViewModelGetShowScrollToTopLiveData != null ? (Boolean) MoreViewModelGetShowScrollToTopLiveData.getValue() : null);
            if ((dirtyFlags & 0x19L) != 0) {
                if(moreViewModelShowScrollToTopLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxMoreViewModelShowScrollToTopLiveDataGetValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read safeUnbox(viewModel.showScrollToTopLiveData.getValue()) ? View.VISIBLE : View.GONE
                textView3AndroidCachedTextSizeDimensionViewInt = ((moreViewModelShowScrollToTopLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxMoreViewModelShowScrollToTopLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(viewModel.showScrollToTopLiveData.getValue()) ? @dimen/more_header_small_size : @dimen/more_header_large_size
                textView3AndroidCachedTextSizeDimension = textView3.getResources().getDimension((moreViewModelShowScrollToTopLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxMoreViewModelShowScrollToTopLiveDataGetValue) ? (R.dimen.more_header_small_size) : (R.dimen.more_header_large_size));

                // getFeatures is a plain getter, not LiveData, so the list refreshes only on bits
                // 0x10 or 0x8. Nesting it inside the 0x19 block works because every bit of 0x18 is
                // also in 0x19.
                if ((dirtyFlags & 0x18L) != 0) {
                     if (MoreViewModel != null) {
                        // read viewModel.features
                        moreViewModelGetFeatures = MoreViewModel.getFeatures();
                    }
                }
        }
        // Example: flags 0x1 fail 0x18 (0x1 & 0x18 = 0), so a scroll-to-top change alone leaves
        // the list adapter untouched.
        if ((dirtyFlags & 0x18L) != 0) {

            // moreViewModelGetFeatures is null when there is no MoreViewModel, and setItems
            // receives it unchanged.
            com.health.ddmfv.ui.featurelist.RecyclerViewBindings.setItems(this.recyclerView, moreViewModelGetFeatures);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // getDimension returns pixels, and this adapter applies the value as a pixel size, so
            // no further unit conversion happens.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.textView3, textView3AndroidCachedTextSizeDimension);
            this.view2.setVisibility(textView3AndroidCachedTextSizeDimensionViewInt);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Runs only for user-context, mainViewModel or full invalidation changes, and passes
            // the context even when null.
            com.health.ddmfv.ui.more.MoreNicknameBinder.bindNickname(this.textView4, ViewModelUserContextLiveDataGetValue);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask used above, so assigning it alone rebinds all views on the
                // next pass.
                this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
