package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.health.app.ui.awards.AwardsViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

/**
 * Base holding an image, a list and three texts, with two variables: mainItem and awardsItem.
 */
abstract public class AwardsBindingBase extends ViewDataBinding {
    // variables
    public UserContextViewModel mainItem;
    public AwardsViewModel awardsItem;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final android.view.View divider;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public final com.google.android.material.textview.MaterialTextView countText;

    public AwardsBindingBase(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.view.View divider, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView subtitleText, com.google.android.material.textview.MaterialTextView countText
    ) {
        // localFieldCount is passed through unchanged; the subclass decides how many fields it
        // observes.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }


    /**
     * Only mainItem has an abstract setter here. awardsItem is a plain field, and writing it
     * triggers no rebind from this class.
     */
    public abstract void setMainItem(UserContextViewModel mainItem);

}
