/*
 * Gathers a loading screen's views into one binding object that has no bound variables: a back
 * button, a Lottie loader, two headings, a container layout and a widget frame. The constructor
 * maps seven views from the root and passes slots 1 to 6 to the parent. invalidateAll then sets
 * the single flag and requests a rebind. executeBindings only clears that flag, so
 * hasPendingBindings turns false once a rebind has run.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class CovidLoaderBinding extends LoadingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a fixed slot that the second constructor reads back when casting; slot 0 is
        // left for the root layout.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.loader_layout, 2);
        sViewsWithIds.put(R.id.tv_heading, 3);
        sViewsWithIds.put(R.id.tv_heading2, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.view_covid_widget, 6);
    }
    // views
    public final ConstraintLayout rootLayout;

    public CovidLoaderBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are requested, numbered 0 through 6, to match the ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CovidLoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (LottieAnimationView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (FrameLayout) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here and just marks that a rebind pass is pending.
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
        // Every id and value is reported as accepted, although nothing is stored.
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change leads to a rebind from here.
        return false;
    }
    @Override
    public void executeBindings() {
        // no bound variables; only clear the pending flags
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
    none
    flag mapping end*/
}
