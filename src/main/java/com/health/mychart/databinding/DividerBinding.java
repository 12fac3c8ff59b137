/*
 * Abstract data-binding base that only holds one view, handed in through the constructor and kept
 * as the final dividerView field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {

    public final View dividerView;

    public DividerBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
    }

}
