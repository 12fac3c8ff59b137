/*
 * Abstract data-binding base for one library row that keeps the root container and the link view
 * as final fields and leaves a subclass to decide how a Library reaches them.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a clRootContainer and a web link view. setLibrary is the declared way to set mLibrary.
 */
public abstract class RowLibraryInfoBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout clRootContainer;
    public final com.health.ddmfv.customview.weblink.WebLinkView webLinkView;
    // variables
    public com.health.ddmfv.model.licenses.Library mLibrary;


    /**
     * The first three arguments go to ViewDataBinding unchanged, and the two views are kept as
     * given, so a subclass must pass them in this order.
     */
    public RowLibraryInfoBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clRootContainer, com.health.ddmfv.customview.weblink.WebLinkView webLinkView) {
        super(bindingComponent, root, localFieldCount);
        this.clRootContainer = clRootContainer;
        this.webLinkView = webLinkView;
    }

    /**
     * The parameter is typed as Library, so a caller of this method cannot pass any other model.
     */
    public abstract void setLibrary(com.health.ddmfv.model.licenses.Library Library);

}
