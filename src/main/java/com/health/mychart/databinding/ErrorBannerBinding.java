/*
 * Abstract data binding for an error banner card with an icon, a title, a message, an action text
 * and a divider. It holds final view references plus title, body and type variables, whose setters
 * a subclass implements.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorBannerBinding extends ViewDataBinding {

    public final com.google.android.material.card.MaterialCardView card;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    public final com.google.android.material.textview.MaterialTextView actionText;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final com.google.android.material.textview.MaterialTextView messageText;

    public final com.google.android.material.textview.MaterialTextView titleText;

    public final View divider;
    // variables
    public String title;
    public String body;
    /**
     * Protected with a public getter, unlike title and body. Outside the package and its
     * subclasses, the type can be read only through getType and changed only through setType.
     */
    protected com.health.ddmfv.enums.ErrorBannerType type;


    /**
     * The parameter order is card, layout, icon, title, message, action, divider. The three texts
     * share a type, so a swap compiles.
     */
    public ErrorBannerBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.card.MaterialCardView card, androidx.constraintlayout.widget.ConstraintLayout layout, androidx.appcompat.widget.AppCompatImageView icon, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView messageText, com.google.android.material.textview.MaterialTextView actionText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.layout = layout;
        this.actionText = actionText;
        this.icon = icon;
        this.messageText = messageText;
        this.titleText = titleText;
        this.divider = divider;
    }

    public abstract void setTitle(String Title);
    public abstract void setType(com.health.ddmfv.enums.ErrorBannerType Type);
    public abstract void setBody(String Body);

    public com.health.ddmfv.enums.ErrorBannerType getType() {
        return type;
    }
}
