/*
 * Keeps the views of an open scheduling row (a root layout, an icon, three text views, a divider
 * and a WebLinkView) in final fields. It exposes three public variables that subclasses fill
 * through abstract setters.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.openscheduling.Scheduler;

/**
 * View holder for a mScheduler row, bound from a Scheduler and two flags.
 */
public abstract class RowOpenSchedulingBinding extends ViewDataBinding {

    /**
     * mFlagA and mFlagB are boxed and start as null, so code that unboxes them to boolean before a
     * setter runs throws NullPointerException.
     */
    public Boolean mFlagA;
    public Scheduler mScheduler;
    public Boolean mFlagB;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final MaterialTextView textOne;
    public final MaterialTextView textTwo;
    public final MaterialTextView textThree;
    public final View divider;
    public final WebLinkView linkView;
    /**
     * The three text views are passed by position as textOne, textTwo and textThree. Swapping
     * those arguments still compiles but silently changes which view each field names.
     */
    public RowOpenSchedulingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView iconImage, MaterialTextView textOne, MaterialTextView textTwo, MaterialTextView textThree, View divider, WebLinkView linkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.divider = divider;
        this.linkView = linkView;
    }
    public abstract void setFlagA(Boolean mFlagA);
    public abstract void setScheduler(Scheduler mScheduler);
    public abstract void setFlagB(Boolean mFlagB);
}
