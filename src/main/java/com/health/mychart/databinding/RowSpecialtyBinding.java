package com.health.mychart.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.health.ddmfv.customview.weblink.SpecialtyTextView;

/**
 * Binding type of row_specialty, under the name the screens that inflate it use. It is the
 * SpecialtyBase that the WebLinkBindingImpl class fills.
 */
public abstract class RowSpecialtyBinding extends SpecialtyBase {

    protected RowSpecialtyBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout container,
            SpecialtyTextView specialtyView) {
        super(_bindingComponent, _root, _localFieldCount, container, specialtyView);
    }
}
