/*
 * Binds a find-care screen layout to a FindCareViewModel by pushing the view model's care list
 * into the results RecyclerView through HomeBindingAdapters.bindFindCareResults. Three events each
 * set a bit in mDirtyFlags and request a rebind: setting the view model, a change in its list
 * LiveData, and the initial invalidation. executeBindings then takes and clears those bits, reads
 * the current list and hands it to the adapter. The LiveData is registered again on each pass, so
 * onFieldChange, through local field 0, feeds later list changes back into the flags.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.health.app.ui.findcare.FindCareViewModel;
import com.health.portal.ui.home.HomeBindingAdapters;

import java.util.List;

public class FindCareBinding extends FindCareListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slots in the bindings array given to the second constructor;
     * slots 2 to 12 come from here, while slot 0 (root) and slot 1 (resultsList) have no entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_find_care_header_container, 2);
        sViewsWithIds.put(org.welmevel.mychart.R.id.view_head_divider, 3);
        sViewsWithIds.put(org.welmevel.mychart.R.id.btn_back, 4);
        sViewsWithIds.put(org.welmevel.mychart.R.id.view_all_care_types, 5);
        sViewsWithIds.put(org.welmevel.mychart.R.id.nested_find_care, 6);
        sViewsWithIds.put(org.welmevel.mychart.R.id.view_divider, 7);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_info, 8);
        sViewsWithIds.put(org.welmevel.mychart.R.id.iv_more_info, 9);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_need_help, 10);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_learn_more, 11);
        sViewsWithIds.put(org.welmevel.mychart.R.id.vw_placeholder, 12);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll() call replaces it with 0x4
     * before any pass runs; each later access in this class holds the lock on this.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout root;

    public FindCareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FindCareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData slot 0 that
        // executeBindings registers; each cast takes a view from its slot in the table above.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (View) bindings[7]
                , (View) bindings[3]
                , (View) bindings[12]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Tags are cleared only on the root and the results list, the two slots with no entry in
        // sViewsWithIds.
        this.resultsList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 74 is accepted; any other id changes nothing and returns false, so the
        // caller knows it was not handled.
        if (74 == variableId) {
            setFindCareViewModel((FindCareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFindCareLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Local field 0 is the list LiveData, and fieldId 0 means its value changed; that raises bit
     * 0x1 and returns true so that a rebind follows, while other field ids are ignored.
     */
    public final boolean onChangeFindCareLiveData(LiveData FindCareLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setFindCareViewModel(@Nullable FindCareViewModel FindCareViewModel) {
        this.handler = FindCareViewModel;
        synchronized (this) {
            // 0x2 marks a new view model, so the next pass asks it for its list LiveData again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a bit set by another thread after this
        // point stays for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FindCareViewModel handlerFindCareViewModel = handler;
        LiveData findcareViewModelFindCareList = null;
        List findcareViewModelFindCareListGetValue = null;

        // 0x7 covers all three bits, so a list change (0x1), a new model (0x2) or the initial bind
        // (0x4) each refresh the list; for example, after setFindCareViewModel the snapshot is
        // 0x2, and 0x2 & 0x7 is nonzero, so the list is read and bound.
        if ((dirtyFlags & 0x7L) != 0) {
            if (handlerFindCareViewModel != null) {
                // read findCareViewModel.findCareList
                findcareViewModelFindCareList = handlerFindCareViewModel.getFindCareList();
            }
            // This runs even when the LiveData is null, so slot 0 is updated for the current model
            // on every pass; a later value change then comes back through onFieldChange as bit
            // 0x1.
            updateLiveDataRegistration(0, findcareViewModelFindCareList);


            if (findcareViewModelFindCareList != null) {
                // read findCareViewModel.findCareList.getValue()
                findcareViewModelFindCareListGetValue = (List) findcareViewModelFindCareList.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null LiveData or a LiveData with no value each reach the adapter as
            // a null list.
            HomeBindingAdapters.bindFindCareResults(this.resultsList, findcareViewModelFindCareListGetValue);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the initial-bind bit. It alone makes the first executeBindings() call read the list and
            // call the adapter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
