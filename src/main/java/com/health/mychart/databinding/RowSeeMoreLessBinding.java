package com.health.mychart.databinding;

import android.view.View;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.enums.SuggestionActionType;

/**
 * Binding type of row_see_more_less, under the name the screens that inflate it use. It is the
 * SuggestionActionBinding that the RowSeeMoreLessBindingImpl class fills.
 */
public abstract class RowSeeMoreLessBinding extends SuggestionActionBinding {

    protected RowSeeMoreLessBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialTextView textView) {
        super(_bindingComponent, _root, _localFieldCount, textView);
    }
}
