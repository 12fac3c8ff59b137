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
 * Base for the info banner cvBanner: title and message rows, three icons and a link. It holds the
 * type, title, message and visible variables, which are set through the abstract setters.
 */
public abstract class CardInfoBannerBinding extends ViewDataBinding {

    // Cards
    @NonNull
    public final MaterialCardView cvBanner;
    // Layouts
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final ConstraintLayout messageLayout;
    // Images
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatImageView ivExpand;
    @NonNull
    public final AppCompatImageView ivCollapse;
    // TextViews
    @NonNull
    public final MaterialTextView tvTitle;
    @NonNull
    public final MaterialTextView tvMessage;
    @NonNull
    public final MaterialTextView tvMessageExpanded;
    // variables
    @Nullable
    protected CardInfoBannerType type;
    @Nullable
    public String title;
    @Nullable
    public String message;
    @Nullable
    protected Boolean visible;

    /**
     * This constructor will initialize all the views.
     *
     * @param root The root view of your layout.
     */
    public CardInfoBannerBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   MaterialCardView cvBanner,
                                   ConstraintLayout titleLayout,
                                   ConstraintLayout messageLayout,
                                   AppCompatImageView ivIcon,
                                   AppCompatImageView ivExpand,
                                   AppCompatImageView ivCollapse,
                                   MaterialTextView tvTitle,
                                   MaterialTextView tvMessage,
                                   MaterialTextView tvMessageExpanded

    ) {
        // Each view goes to the field of the same name. Parameter order differs from field order,
        // so callers must follow the signature.
        super(bindingComponent, root, localFieldCount);

        this.cvBanner = cvBanner;
        this.titleLayout = titleLayout;
        this.messageLayout = messageLayout;
        this.ivIcon = ivIcon;
        this.ivExpand = ivExpand;
        this.ivCollapse = ivCollapse;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvMessageExpanded = tvMessageExpanded;
    }

    public abstract void setType(@Nullable CardInfoBannerType type);
    public abstract void setTitle(@Nullable String title);
    public abstract void setMessage(@Nullable String message);
    /**
     * visible is a boxed Boolean and may be null.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    /**
     * Returns the last value stored in title, not the text now shown in tvTitle.
     */
    @Nullable
    public String getTitle() { return this.title; }

    public CardInfoBannerType getType() {
        return type;
    }

    public Boolean getVisible() {
        return visible;
    }
}
