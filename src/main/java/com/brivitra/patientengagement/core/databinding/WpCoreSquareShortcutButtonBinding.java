/*
 * Binds the square shortcut-button layout: a LinearLayout root, a FrameLayout background, an
 * image-loading icon and a TextView label. inflate builds the layout unattached, optionally adds
 * it to the parent, and calls bind. bind casts the root first and then resolves background, icon
 * and text in that order, throwing on the first absent child. The icon and text ids are the same
 * ones the round shortcut binding looks up; only the background id differs.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

public final class WpCoreSquareShortcutButtonBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Holds the root view itself, cast in bind, so it is the same object getRoot returns.
     */
    public final LinearLayout containingLinearLayout;
    public final FrameLayout wpShortcutBackground;
    public final ImageLoaderImageView wpShortcutIcon;
    public final TextView wpShortcutText;

    public static WpCoreSquareShortcutButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; with false, the returned view is
     * unattached and the caller adds it.
     */
    public static WpCoreSquareShortcutButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_core_square_shortcut_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private WpCoreSquareShortcutButtonBinding(LinearLayout rootView, LinearLayout containingLinearLayout, FrameLayout wpShortcutBackground, ImageLoaderImageView wpShortcutIcon, TextView wpShortcutText) {
        this.rootView = rootView;
        this.containingLinearLayout = containingLinearLayout;
        this.wpShortcutBackground = wpShortcutBackground;
        this.wpShortcutIcon = wpShortcutIcon;
        this.wpShortcutText = wpShortcutText;
    }

    public static WpCoreSquareShortcutButtonBinding bind(View rootView) {
        // Casting the root before the lookups means a wrong root type surfaces as
        // ClassCastException before any missing-child error.
        LinearLayout containingLinearLayout = (LinearLayout) rootView;
        // id is updated before each lookup, so if both background and text are missing the message
        // names wp_shortcut_background, the first one checked.
        int id = R.id.wp_shortcut_background;
        FrameLayout wpShortcutBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (wpShortcutBackground != null) {
            id = R.id.wp_shortcut_icon;
            ImageLoaderImageView wpShortcutIcon = (ImageLoaderImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpShortcutIcon != null) {
                id = R.id.wp_shortcut_text;
                TextView wpShortcutText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (wpShortcutText != null) {
                    return new WpCoreSquareShortcutButtonBinding((LinearLayout) rootView, containingLinearLayout, wpShortcutBackground, wpShortcutIcon, wpShortcutText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
