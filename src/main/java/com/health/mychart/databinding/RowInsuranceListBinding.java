package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.WebLinkView;

/**
 * Binding for a link layout. webLinkView sits in containerLayout, and url is the only variable, null
 * until assigned.
 */
public abstract class RowInsuranceListBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;

    public final WebLinkView webLinkView;

    protected String url;

    public RowInsuranceListBinding(Object componentReference, View root, int localFieldCount, ConstraintLayout containerLayout, WebLinkView webLinkView) {
        super(componentReference, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.webLinkView = webLinkView;
    }

    public abstract void setUrl(String url);

    public String getUrl() {
        return url;
    }
}
