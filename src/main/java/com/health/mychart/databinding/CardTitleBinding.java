/*
 * Holds final references to a card title layout's root ConstraintLayout, its CardView and its
 * title MaterialTextView. The constructor stores each one once, after the ViewDataBinding base is
 * set up, and the class declares no bindable variables.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class CardTitleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final MaterialTextView titleText;

    public CardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, CardView card, MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.card = card;
        this.titleText = titleText;
    }
}
