/*
 * Binds a layout made of a ConstraintLayout root and one PlayerView found by id, with a
 * VirtualVisitViewModel variable. setViewModel only stores the model, and executeBindings only
 * clears the dirty flags, so no value is pushed into the views. hasPendingBindings turns false
 * after the first pass.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.health.ddmfv.ui.virtualvisits.VirtualVisitViewModel;

import org.welmevel.mychart.R;

public class VideoPlayerBindingImpl extends VideoPlayerBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The id table puts the view with R.id.video_player at index 1 of the bindings array,
        // which the constructor casts to PlayerView.
        sViewsWithIds.put(R.id.video_player, 1);
    }
    // views
    @NonNull
    public final ConstraintLayout container;

    // dirty bits; 0 when all bindings are current
    public long mDirtyFlags = 0xffffffffffffffffL;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 entries: index 0 is the root container and index 1 is the
        // player view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (PlayerView) bindings[1]
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object value)  {
        boolean variableSet = true;
        // Only id 74 is accepted, and any other id returns false. A value of another type throws
        // ClassCastException.
        if (74 == variableId) {
            setViewModel((VirtualVisitViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field: no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable VirtualVisitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
