package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.WebLinkView;

/**
 * Binding for a link layout. linkView sits in containerLayout, and mUrl is the only variable, null
 * until assigned.
 */
public abstract class WebLinkBinding2 extends ViewDataBinding {

    public final ConstraintLayout containerLayout;

    public final WebLinkView linkView;

    public String mUrl;

    public WebLinkBinding2(Object componentReference, View root, int localFieldCount, ConstraintLayout containerLayout, WebLinkView linkView) {
        super(componentReference, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.linkView = linkView;
    }

    public abstract void setUrl(String url);
}
