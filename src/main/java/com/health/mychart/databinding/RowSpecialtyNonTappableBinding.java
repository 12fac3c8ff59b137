package com.health.mychart.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding type of row_specialty_non_tappable, under the name the screens that inflate it use. It is the
 * CaptionedContainerBinding that the RowSpecialtyNonTappableBindingImpl class fills.
 */
public abstract class RowSpecialtyNonTappableBinding extends CaptionedContainerBinding {

    protected RowSpecialtyNonTappableBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount, container);
    }
}
