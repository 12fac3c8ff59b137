/*
 * Binds the fullscreen loading layout, whose only exposed view is the FrameLayout root itself.
 * inflate builds the layout unattached, optionally adds it to the parent, and calls bind. bind
 * performs no child lookups, so it cannot report a missing ID; it only rejects a null root.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.brivitra.patientengagement.core.R;

public final class WpFullscreenLoadingLayoutBinding implements ViewBinding {

    private final FrameLayout rootView;
    /**
     * Same object as rootView; bind casts the root once for each field.
     */
    public final FrameLayout wpFullscreenLoadingView;

    public static WpFullscreenLoadingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the view is then added with
     * addView.
     */
    public static WpFullscreenLoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_fullscreen_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private WpFullscreenLoadingLayoutBinding(FrameLayout rootView, FrameLayout wpFullscreenLoadingView) {
        this.rootView = rootView;
        this.wpFullscreenLoadingView = wpFullscreenLoadingView;
    }

    public static WpFullscreenLoadingLayoutBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView". A non-null root
        // that is not a FrameLayout fails the cast instead.
        if (rootView != null) {
            FrameLayout wpFullscreenLoadingView = (FrameLayout) rootView;
            return new WpFullscreenLoadingLayoutBinding((FrameLayout) rootView, wpFullscreenLoadingView);
        }
        throw new NullPointerException("rootView");
    }
}
