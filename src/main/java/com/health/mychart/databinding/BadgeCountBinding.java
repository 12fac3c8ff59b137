/*
 * Abstract data binding for a badge layout that holds one image view, two text views and a
 * nullable badge count, which concrete bindings receive through setBadgeCount.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class BadgeCountBinding extends ViewDataBinding
{
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView icon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView countText;
    @Nullable
    public Integer mBadgeCount;

    /**
     * Passes the first three arguments to ViewDataBinding unchanged and stores the views in
     * parameter order. The two text views share a type, so swapping them still compiles.
     */
    public BadgeCountBinding(Object object, View view, int n, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(object, view, n);
        this.badgeIcon = appCompatImageView;
        this.icon = materialTextView;
        this.countText = materialTextView2;
    }

    public abstract void setBadgeCount(@Nullable Integer mBadgeCount);
}
