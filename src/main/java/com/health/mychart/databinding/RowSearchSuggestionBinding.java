/*
 * Holds the root layout and label of one search suggestion row and carries two independent
 * variables, a plain text string and a SuggestItem. Each is set through its own abstract setter
 * and read back by a getter over a protected field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.suggestion.SuggestItem;

public abstract class RowSearchSuggestionBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    @NonNull
    public final MaterialTextView label;

    protected String text;

    protected SuggestItem suggestItem;

    public RowSearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout root, MaterialTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.label = label;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return text;
    }

    /**
     * Setting the suggestion item leaves text untouched in this class, because the two values are
     * separate fields, and either can be null.
     */
    public abstract void setSuggestItem(@Nullable SuggestItem suggestItem);

    public SuggestItem getSuggestItem() {
        return suggestItem;
    }
}
