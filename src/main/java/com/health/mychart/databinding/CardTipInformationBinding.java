package com.health.mychart.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.quicktip.QuickTip;

/**
 * Binding type of card_tip_information, under the name the screens that inflate it use. It is the
 * QuickTipItemBinding that the QuickTipItemBindingImpl class fills.
 */
public abstract class CardTipInformationBinding extends QuickTipItemBinding {

    protected CardTipInformationBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialCardView cardView,
            ConstraintLayout clBottom,
            ConstraintLayout clTop,
            AppCompatImageView icon,
            MaterialTextView tvHelperLabel,
            MaterialTextView tvListCallHelpLine) {
        super(_bindingComponent, _root, _localFieldCount, cardView, clBottom, clTop, icon, tvHelperLabel, tvListCallHelpLine);
    }
}
