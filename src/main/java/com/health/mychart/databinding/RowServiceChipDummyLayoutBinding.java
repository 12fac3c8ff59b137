/*
 * Binds a row layout that exposes no views or variables, passing only its binding component, root
 * view and field count up to ViewDataBinding.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowServiceChipDummyLayoutBinding extends ViewDataBinding {

    public RowServiceChipDummyLayoutBinding(Object componentReference, View root, int localFieldCount) {
        super(componentReference, root, localFieldCount);
    }
}
