/*
 * Holds one ServiceBadgeCustomChipView and two public string variables, a title and a body, each
 * with an abstract setter.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowServiceChipMoreLayoutBinding extends ViewDataBinding {

    public final com.health.ddmfv.customview.servicebadge.ServiceBadgeCustomChipView chip;
    // variables
    public String mTitle;
    /**
     * Like mTitle, this is null until assigned and can be written directly without going through
     * setBody.
     */
    public String mBody;


    public RowServiceChipMoreLayoutBinding(Object bindingComponent, View root, int localFieldCount, com.health.ddmfv.customview.servicebadge.ServiceBadgeCustomChipView chip) {
        super(bindingComponent, root, localFieldCount);
        this.chip = chip;
    }

    public abstract void setTitle(String Title);
    public abstract void setBody(String Body);

}
