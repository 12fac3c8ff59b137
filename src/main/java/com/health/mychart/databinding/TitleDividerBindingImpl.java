/*
 * Binds a row made of a root ConstraintLayout, a divider and a title text, with no variables.
 * setVariable accepts any id, and executeBindings only clears dirtyFlags and writes nothing to the
 * views. The constructor finds the divider and the title by view id, clears only the root's tag,
 * and then calls invalidateAll to mark a pass pending.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class TitleDividerBindingImpl extends RowMenuLogoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 1);
        // The divider is at slot 1 and the title at slot 2. The super constructor takes the title
        // before the divider.
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public long dirtyFlags = -1L;

    public TitleDividerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TitleDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2], (View) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used here, since no variable can mark the binding dirty.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings returns false afterwards
        // until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
