/*
 * Binds the round shortcut-button layout: a LinearLayout root with a FrameLayout circle, an
 * image-loading icon and a TextView label. inflate builds the layout unattached, optionally adds
 * it to the parent, and calls bind. bind casts the root, then finds the three children in order
 * and throws naming the first that is absent.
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

public final class WpCoreShortcutButtonBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Holds the root itself; bind casts rootView once for this field and again for rootView, so
     * both refer to one view.
     */
    public final LinearLayout containingLinearLayout;
    public final FrameLayout wpShortcutCircle;
    public final ImageLoaderImageView wpShortcutIcon;
    public final TextView wpShortcutText;

    public static WpCoreShortcutButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with addView
     * after an unattached inflate.
     */
    public static WpCoreShortcutButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_core_shortcut_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private WpCoreShortcutButtonBinding(LinearLayout rootView, LinearLayout containingLinearLayout, FrameLayout wpShortcutCircle, ImageLoaderImageView wpShortcutIcon, TextView wpShortcutText) {
        this.rootView = rootView;
        this.containingLinearLayout = containingLinearLayout;
        this.wpShortcutCircle = wpShortcutCircle;
        this.wpShortcutIcon = wpShortcutIcon;
        this.wpShortcutText = wpShortcutText;
    }

    public static WpCoreShortcutButtonBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when all children exist.
        LinearLayout containingLinearLayout = (LinearLayout) rootView;
        // id tracks the child under check. A layout lacking the icon throws "Missing required view
        // with ID: " followed by the resource name of wp_shortcut_icon.
        int id = R.id.wp_shortcut_circle;
        FrameLayout wpShortcutCircle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (wpShortcutCircle != null) {
            id = R.id.wp_shortcut_icon;
            ImageLoaderImageView wpShortcutIcon = (ImageLoaderImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpShortcutIcon != null) {
                id = R.id.wp_shortcut_text;
                TextView wpShortcutText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (wpShortcutText != null) {
                    return new WpCoreShortcutButtonBinding((LinearLayout) rootView, containingLinearLayout, wpShortcutCircle, wpShortcutIcon, wpShortcutText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
