/*
 * Binds the standard button layout: a LinearLayout root that serves as the containing layout, a
 * TextView for the label and an image-loading icon. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes it to bind. bind finds the text view, takes the
 * root as the container, finds the icon, and throws naming the first missing child.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

public final class WpCoreStandardButtonBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView buttonTextView;
    /**
     * The root itself, cast in bind, so it and getRoot return one view.
     */
    public final LinearLayout containingLinearLayout;
    public final ImageLoaderImageView iconView;

    public static WpCoreStandardButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only if attachToParent is false; otherwise addView is called on it.
     */
    public static WpCoreStandardButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_core_standard_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private WpCoreStandardButtonBinding(LinearLayout rootView, TextView buttonTextView, LinearLayout containingLinearLayout, ImageLoaderImageView iconView) {
        this.rootView = rootView;
        this.buttonTextView = buttonTextView;
        this.containingLinearLayout = containingLinearLayout;
        this.iconView = iconView;
    }

    public static WpCoreStandardButtonBinding bind(View rootView) {
        int id = R.id.button_text_view;
        TextView buttonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (buttonTextView != null) {
            // The root is cast only after the text view is found. A missing text view is therefore
            // reported as a missing-ID error even when the root is the wrong type.
            LinearLayout containingLinearLayout = (LinearLayout) rootView;
            // If the icon is absent, id now holds icon_view, so the message names that resource.
            id = R.id.icon_view;
            ImageLoaderImageView iconView = (ImageLoaderImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                return new WpCoreStandardButtonBinding((LinearLayout) rootView, buttonTextView, containingLinearLayout, iconView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
