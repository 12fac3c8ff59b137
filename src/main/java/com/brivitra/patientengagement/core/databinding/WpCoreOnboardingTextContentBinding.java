/*
 * Binds the onboarding text-content layout, a ScrollView root holding a title and a description
 * text view. inflate creates the layout unattached, optionally adds it to the given parent, and
 * delegates to bind. bind finds the description first and then the title, and throws naming
 * whichever is missing first.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.MyChartTextView;

public final class WpCoreOnboardingTextContentBinding implements ViewBinding {

    private final ScrollView rootView;
    public final MyChartTextView wpDescriptionTextView;
    public final MyChartTextView wpTitleTextView;

    public static WpCoreOnboardingTextContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since otherwise addView is called on
     * it after an unattached inflate.
     */
    public static WpCoreOnboardingTextContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_core_onboarding_text_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    private WpCoreOnboardingTextContentBinding(ScrollView rootView, MyChartTextView wpDescriptionTextView, MyChartTextView wpTitleTextView) {
        this.rootView = rootView;
        this.wpDescriptionTextView = wpDescriptionTextView;
        this.wpTitleTextView = wpTitleTextView;
    }

    public static WpCoreOnboardingTextContentBinding bind(View rootView) {
        // The description is checked before the title, so if both are absent the error reports
        // wp_description_text_view.
        int id = R.id.wp_description_text_view;
        MyChartTextView wpDescriptionTextView = (MyChartTextView) ViewBindings.findChildViewById(rootView, id);
        if (wpDescriptionTextView != null) {
            id = R.id.wp_title_text_view;
            MyChartTextView wpTitleTextView = (MyChartTextView) ViewBindings.findChildViewById(rootView, id);
            if (wpTitleTextView != null) {
                // The root must be a ScrollView. Any other type fails this cast, and only after
                // both children were found.
                return new WpCoreOnboardingTextContentBinding((ScrollView) rootView, wpDescriptionTextView, wpTitleTextView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
