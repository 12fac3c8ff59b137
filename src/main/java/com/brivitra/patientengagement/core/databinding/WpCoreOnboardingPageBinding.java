/*
 * Binds the onboarding page layout, giving typed access to two image views, an upper FrameLayout,
 * and the nested navigation-control and text-content views. inflate builds the layout without
 * attaching it, optionally adds it to the parent, and hands it to bind. bind resolves the five
 * children in a fixed order and fails on the first one missing. The root is kept as a plain View,
 * and the same object is also exposed as wpOnboardingItemRoot.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.onboarding.OnboardingNavigationControlView;
import com.brivitra.patientengagement.core.onboarding.OnboardingTextContentView;

public final class WpCoreOnboardingPageBinding implements ViewBinding {

    private final View rootView;
    public final ImageView wpCircleView;
    public final ImageView wpImageView;
    /**
     * Same object as rootView, because bind passes the root for both constructor arguments.
     */
    public final View wpOnboardingItemRoot;
    public final OnboardingNavigationControlView wpOnboardingNavigationControl;
    public final OnboardingTextContentView wpOnboardingTextContent;
    public final FrameLayout wpUpperView;

    public static WpCoreOnboardingPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise the view, inflated
     * unattached, is added with parent.addView.
     */
    public static WpCoreOnboardingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_core_onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private WpCoreOnboardingPageBinding(View rootView, ImageView wpCircleView, ImageView wpImageView, View wpOnboardingItemRoot, OnboardingNavigationControlView wpOnboardingNavigationControl, OnboardingTextContentView wpOnboardingTextContent, FrameLayout wpUpperView) {
        this.rootView = rootView;
        this.wpCircleView = wpCircleView;
        this.wpImageView = wpImageView;
        this.wpOnboardingItemRoot = wpOnboardingItemRoot;
        this.wpOnboardingNavigationControl = wpOnboardingNavigationControl;
        this.wpOnboardingTextContent = wpOnboardingTextContent;
        this.wpUpperView = wpUpperView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static WpCoreOnboardingPageBinding bind(View rootView) {
        // Lookups run circle, image, navigation control, text content, upper view. id always holds
        // the child being checked, so the message names the first child not found. For example, a
        // page missing both the image and the upper view reports wp_image_view.
        int id = R.id.wp_circle_view;
        ImageView wpCircleView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (wpCircleView != null) {
            id = R.id.wp_image_view;
            ImageView wpImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpImageView != null) {
                id = R.id.wp_onboarding_navigation_control;
                OnboardingNavigationControlView wpOnboardingNavigationControl = (OnboardingNavigationControlView) ViewBindings.findChildViewById(rootView, id);
                if (wpOnboardingNavigationControl != null) {
                    id = R.id.wp_onboarding_text_content;
                    OnboardingTextContentView wpOnboardingTextContent = (OnboardingTextContentView) ViewBindings.findChildViewById(rootView, id);
                    if (wpOnboardingTextContent != null) {
                        id = R.id.wp_upper_view;
                        FrameLayout wpUpperView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (wpUpperView != null) {
                            // The root is never cast, so any View type is accepted as the page
                            // root, unlike the layouts that require a specific root class.
                            return new WpCoreOnboardingPageBinding(rootView, wpCircleView, wpImageView, rootView, wpOnboardingNavigationControl, wpOnboardingTextContent, wpUpperView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
