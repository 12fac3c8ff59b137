package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a container and a web link view. setLibrary is the declared way to set mLibrary.
 */
public abstract class LibraryBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.health.ddmfv.customview.weblink.WebLinkView linkView;
    // variables
    public com.health.ddmfv.model.licenses.Library mLibrary;


    public LibraryBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, com.health.ddmfv.customview.weblink.WebLinkView linkView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.linkView = linkView;
    }

    public abstract void setLibrary(com.health.ddmfv.model.licenses.Library Library);

}
