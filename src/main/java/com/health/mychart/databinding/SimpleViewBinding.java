package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no view fields and no variables; only the root is held.
 */
public abstract class SimpleViewBinding extends ViewDataBinding {

    public SimpleViewBinding(Object componentReference, View root, int localFieldCount) {
        super(componentReference, root, localFieldCount);
    }
}
