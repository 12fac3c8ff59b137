/*
 * Binds the onboarding navigation-control layout to typed fields: a LinearLayout root and four
 * CoreButton children. Both inflate overloads build the layout unattached and then pass it to
 * bind. bind looks up each required button under the root and uses the root itself as the
 * bottom-button container. It throws if any button is absent. The constructor is private, so every
 * instance comes from bind.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

public final class WpCoreOnboardingNavigationControlBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final CoreButton wpActionButton;
    public final CoreButton wpBackButton;
    public final CoreButton wpNextButton;
    public final LinearLayout wpOnboardingBottomButtons;
    public final CoreButton wpPlayButton;

    public static WpCoreOnboardingNavigationControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the view gets the parent's layout params
     * without being added. When attachToParent is true the view is then added by hand, so parent
     * must be non-null in that case.
     */
    public static WpCoreOnboardingNavigationControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_core_onboarding_navigation_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private WpCoreOnboardingNavigationControlBinding(LinearLayout rootView, CoreButton wpActionButton, CoreButton wpBackButton, CoreButton wpNextButton, LinearLayout wpOnboardingBottomButtons, CoreButton wpPlayButton) {
        this.rootView = rootView;
        this.wpActionButton = wpActionButton;
        this.wpBackButton = wpBackButton;
        this.wpNextButton = wpNextButton;
        this.wpOnboardingBottomButtons = wpOnboardingBottomButtons;
        this.wpPlayButton = wpPlayButton;
    }

    public static WpCoreOnboardingNavigationControlBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the id of the
        // first missing button. For example, if the back button is absent, the next and play
        // buttons are never searched and the message names wp_back_button.
        int id = R.id.wp_action_button;
        CoreButton wpActionButton = (CoreButton) ViewBindings.findChildViewById(rootView, id);
        if (wpActionButton != null) {
            id = R.id.wp_back_button;
            CoreButton wpBackButton = (CoreButton) ViewBindings.findChildViewById(rootView, id);
            if (wpBackButton != null) {
                id = R.id.wp_next_button;
                CoreButton wpNextButton = (CoreButton) ViewBindings.findChildViewById(rootView, id);
                if (wpNextButton != null) {
                    // The root doubles as the bottom-button container, so this field and getRoot
                    // return the same view. A root that is not a LinearLayout fails here with a
                    // ClassCastException.
                    LinearLayout wpOnboardingBottomButtons = (LinearLayout) rootView;
                    id = R.id.wp_play_button;
                    CoreButton wpPlayButton = (CoreButton) ViewBindings.findChildViewById(rootView, id);
                    if (wpPlayButton != null) {
                        return new WpCoreOnboardingNavigationControlBinding((LinearLayout) rootView, wpActionButton, wpBackButton, wpNextButton, wpOnboardingBottomButtons, wpPlayButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
