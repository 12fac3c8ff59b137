/*
 * Holds the one chip view of a service-chip row, set once through the constructor, plus a nullable
 * text string that subclasses store and apply in setText.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.servicebadge.ServiceBadgeCustomChipView;

/**
 * View holder for one ServiceBadgeCustomChipView.
 */
public abstract class RowServiceChipLayoutBinding extends ViewDataBinding {

    /**
     * The field is public, so assigning it directly skips setText and whatever a subclass does
     * there.
     */
    public String mText;
    public final ServiceBadgeCustomChipView badgeView;
    public RowServiceChipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ServiceBadgeCustomChipView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
    }
    /**
     * Subclasses decide how the mText reaches badgeView.
     */
    public abstract void setText(java.lang.String mText);
}
