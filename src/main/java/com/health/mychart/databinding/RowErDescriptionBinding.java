package com.health.mychart.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import com.health.ddmfv.model.erdescription.ERDescription;

/**
 * Binding type of row_er_description, under the name the screens that inflate it use. It is the
 * ErDescriptionBinding that the EdWaitTimesBinding class fills.
 */
public abstract class RowErDescriptionBinding extends ErDescriptionBinding {

    protected RowErDescriptionBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CardEdWaitTimesEducationalBannerLayoutBinding contentDetails) {
        super(_bindingComponent, _root, _localFieldCount, contentDetails);
    }
}
