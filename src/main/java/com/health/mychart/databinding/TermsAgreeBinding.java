/*
 * Holds the views of a terms-agreement layout whose root is a MotionLayout. The WebView, agree
 * button and other views are only handed to the superclass, and nothing is bound to them here.
 * With no variables and no observed fields, the only state is a single invalidate bit.
 * `invalidateAll` sets it, `executeBindings` clears it, and `hasPendingBindings` reports only on
 * that bit.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class TermsAgreeBinding extends WebContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_banner, 1);
        sViewsWithIds.put(R.id.tv_terms, 2);
        sViewsWithIds.put(R.id.vw_sep, 3);
        sViewsWithIds.put(R.id.sv_main, 4);
        sViewsWithIds.put(R.id.wv_terms, 5);
        sViewsWithIds.put(R.id.cl_footer, 6);
        sViewsWithIds.put(R.id.vw_separator_bottom, 7);
        sViewsWithIds.put(R.id.tv_agree, 8);
        sViewsWithIds.put(R.id.btn_agree, 9);
    }
    public final MotionLayout rootLayout;
    public long dirtyFlags = -1;
    public TermsAgreeBinding(DataBindingComponent bindingComponent, View root) {
        // There are 10 slots: slot 0 is the root and slots 1-9 come from `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TermsAgreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why `onFieldChange` returns
        // false.
        super(bindingComponent, root, 0, (MaterialButton) bindings[9], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[6], (NestedScrollView) bindings[4], (MaterialTextView) bindings[8], (MaterialTextView) bindings[2], (View) bindings[3], (View) bindings[7], (WebView) bindings[5]);
        this.rootLayout = (MotionLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses, and only this method sets it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Returns true for every id without storing the value, so callers see any variable as
            // accepted.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag makes `hasPendingBindings` turn false. No view is written in this
        // pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
