/*
 * Abstract holder for a list block with a text variable: a subclass passes in a recycler view and
 * two text views and implements setText, while getText returns the public text field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class TextListBindingBase extends ViewDataBinding {
    // variables
    public String text;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.textview.MaterialTextView textView;
    public final com.google.android.material.textview.MaterialTextView tvSeeMoreLess;

    /**
     * The views are stored in parameter order without checks, and localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    public TextListBindingBase(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.textview.MaterialTextView textView, com.google.android.material.textview.MaterialTextView tvSeeMoreLess
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.tvSeeMoreLess = tvSeeMoreLess;
    }


    public abstract void setText(String text);


    /**
     * Returns the public field, which other code can also assign directly without a rebind being
     * requested.
     */
    public String getText() {
        return text;
    }
}
