/*
 * Abstract data-binding base that exposes one ConstraintLayout view and a caption string;
 * subclasses implement setCaption, while getCaption returns whatever the protected caption field
 * currently holds.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CaptionedContainerBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    protected String caption;

    public CaptionedContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setCaption(String caption);

    public String getCaption() {
        return caption;
    }
}
