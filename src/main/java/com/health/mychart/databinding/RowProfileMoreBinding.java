package com.health.mychart.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding type of row_profile_more, under the name the screens that inflate it use. It is the
 * ProfileMoreBinding that the ProfileMoreHeaderBinding class fills.
 */
public abstract class RowProfileMoreBinding extends ProfileMoreBinding {

    protected RowProfileMoreBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout rootLayout,
            ProfileMoreItemBinding moreItem,
            MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout, moreItem, titleText);
    }
}
