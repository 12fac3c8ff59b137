/*
 * Holds a root layout and a WebLinkView for a menu web link row and binds one Feature through the
 * abstract setFeature. getFeature reads that value back from the protected field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.menu.Feature;

public abstract class RowMenuWebLinkBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    public final WebLinkView linkView;

    protected Feature feature;

    /**
     * Both views go into final fields after the ViewDataBinding constructor runs, so they cannot
     * be replaced later.
     */
    public RowMenuWebLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ConstraintLayout root, WebLinkView linkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.linkView = linkView;
    }

    public abstract void setFeature(@Nullable Feature feature);

    public Feature getFeature() {
        return feature;
    }
}
