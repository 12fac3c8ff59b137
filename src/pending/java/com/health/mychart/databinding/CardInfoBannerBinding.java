package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.enums.CardInfoBannerType;

/**
 * Base for the info banner card: title and message rows, three icons and a link. It holds the
 * type, title, message and visible variables, which are set through the abstract setters.
 */
public abstract class CardInfoBannerBinding extends ViewDataBinding {

    // Cards
    @NonNull
    public final MaterialCardView card;
    // Layouts
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final ConstraintLayout messageLayout;
    // Images
    @NonNull
    public final AppCompatImageView leadingIcon;
    @NonNull
    public final AppCompatImageView trailingIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    // TextViews
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView messageText;
    @NonNull
    public final MaterialTextView linkText;
    // variables
    @Nullable
    public CardInfoBannerType type;
    @Nullable
    public String title;
    @Nullable
    public String message;
    @Nullable
    public Boolean visible;

    /**
     * This constructor will initialize all the views.
     *
     * @param root The root view of your layout.
     */
    public CardInfoBannerBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   MaterialCardView card,
                                   ConstraintLayout titleLayout,
                                   ConstraintLayout messageLayout,
                                   AppCompatImageView leadingIcon,
                                   AppCompatImageView trailingIcon,
                                   AppCompatImageView closeIcon,
                                   MaterialTextView titleText,
                                   MaterialTextView messageText,
                                   MaterialTextView linkText

    ) {
        // Each view goes to the field of the same name. Parameter order differs from field order,
        // so callers must follow the signature.
        super(bindingComponent, root, localFieldCount);

        this.card = card;
        this.titleLayout = titleLayout;
        this.messageLayout = messageLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.linkText = linkText;
    }

    public abstract void setType(@Nullable CardInfoBannerType type);
    public abstract void setTitle(@Nullable String title);
    public abstract void setMessage(@Nullable String message);
    /**
     * visible is a boxed Boolean and may be null.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    /**
     * Returns the last value stored in title, not the text now shown in titleText.
     */
    @Nullable
    public String getTitle() { return this.title; }
}
