package com.health.mychart.databinding;

import android.view.View;

/**
 * Binding type of row_divider, under the name the screens that inflate it use. It is the
 * DividerBinding that the RowDividerBindingImpl class fills.
 */
public abstract class RowDividerBinding extends DividerBinding {

    protected RowDividerBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            View dividerView) {
        super(_bindingComponent, _root, _localFieldCount, dividerView);
    }
}
