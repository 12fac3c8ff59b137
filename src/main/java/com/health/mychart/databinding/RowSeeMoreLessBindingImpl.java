/*
 * Implements a one-variable binding for a toggle row. setSuggestionActionType stores the value,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and applies the value when bit 0x1 or the full-rebind bit 0x2 is set. The constructor
 * maps two views by tag, clears their tags and invalidates everything for the first pass.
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
import com.health.ddmfv.enums.SuggestionActionType;
import com.health.ui.searchhome.SearchHomeBindingAdaptersKt;

/**
 * Binds one SuggestionActionType to the text view through SearchHomeBindingAdaptersKt.setToggleText.
 * It has no observable fields and no included layouts.
 */
public class RowSeeMoreLessBindingImpl extends RowSeeMoreLessBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Bits: 0x1 suggestion action type, 0x2 full rebind
    public long mDirtyFlags = -1L;
    /**
     * Assigned here rather than in the superclass, which receives only the text view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;


    public RowSeeMoreLessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bindings and no included layouts or id lookups, so both views come from their tags:
        // index 0 is the root layout and index 1 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RowSeeMoreLessBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes 0 as the third argument, consistent with the empty switch in onFieldChange.
        super(bindingComponent,
                root,
                0,
                (MaterialTextView) bindings[1]
        );
        this.btnSeeMore.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x2 falls inside the 0x3 mask in executeBindings, so the next pass applies the
            // current type even if it never changed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false and a value of the
        // wrong type fails at the cast.
        if (4 == variableId) {
            setSuggestionActionType((com.health.ddmfv.enums.SuggestionActionType) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setSuggestionActionType(@Nullable SuggestionActionType SuggestionActionType) {
        this.mSuggestionActionType = SuggestionActionType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.health.ddmfv.enums.SuggestionActionType suggestionActionType = this.mSuggestionActionType;
        // Example: setSuggestionActionType leaves flags at 0x1. Since 0x1 & 0x3 is nonzero,
        // setToggleText runs; a null type is passed to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            SearchHomeBindingAdaptersKt.setToggleText(this.btnSeeMore, suggestionActionType);
        }
    }
}
