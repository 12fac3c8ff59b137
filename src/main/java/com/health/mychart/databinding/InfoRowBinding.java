/*
 * Abstract binding that holds final references to a row's root layout and its title, value,
 * subtitle and footer text views, all supplied by a subclass constructor.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class InfoRowBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final MaterialTextView titleText;

    public final MaterialTextView valueText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView footerText;

    /**
     * obj is the binding component, view the root, and i the observed-field count, all forwarded
     * to ViewDataBinding; the four text views are stored in argument order.
     */
    public InfoRowBinding(Object obj, View view, int i, ConstraintLayout constraintLayout,
            MaterialTextView materialTextView, MaterialTextView materialTextView2,
            MaterialTextView materialTextView3, MaterialTextView materialTextView4) {
        super( obj, view, i );
        this.rootLayout = constraintLayout;
        this.titleText = materialTextView;
        this.valueText = materialTextView2;
        this.subtitleText = materialTextView3;
        this.footerText = materialTextView4;
    }
}
