/*
 * Abstract base for the alert layout. It holds the four text views handed in by a subclass and the
 * alert variable, and it leaves setAlert to a subclass such as AlertBindingImpl, which records the
 * change and schedules a rebind.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.alert.AlertModel;

public abstract class AlertLayoutBinding extends ViewDataBinding {

    // TextViews
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialTextView messageView;
    @NonNull
    public final MaterialTextView linkView;
    @NonNull
    public final MaterialTextView actionView;
    // variables
    @Nullable
    public AlertModel alert;

    /**
     * This constructor will initialize all the views.
     *
     * @param root       The root view of your layout.
     */
    public AlertLayoutBinding(Object bindingComponent,
                            View root,
                            int localFieldCount,
                            MaterialTextView titleView,
                            MaterialTextView messageView,
                            MaterialTextView linkView,
                            MaterialTextView actionView) {
        // localFieldCount is passed on unchanged. The views are stored exactly as passed, in the
        // order titleView, messageView, linkView, actionView.
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.messageView = messageView;
        this.linkView = linkView;
        this.actionView = actionView;
    }

    public abstract void setAlert(@Nullable AlertModel alert);
}
