/*
 * Binds a bottom-navigation item layout: a RelativeLayout root holding a count TextView, an
 * image-loading icon and a label text view. inflate builds the layout unattached, optionally adds
 * it to the parent, and calls bind. bind resolves count, icon and label in that order, throws
 * naming the first missing one, and casts the root last.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.ui.MyChartTextView;

public final class WpGenBottomNavigationItemBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final TextView wpCount;
    public final ImageLoaderImageView wpIcon;
    public final MyChartTextView wpLabel;

    public static WpGenBottomNavigationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because otherwise addView is called on
     * it after an unattached inflate.
     */
    public static WpGenBottomNavigationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_gen_bottom_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private WpGenBottomNavigationItemBinding(RelativeLayout rootView, TextView wpCount, ImageLoaderImageView wpIcon, MyChartTextView wpLabel) {
        this.rootView = rootView;
        this.wpCount = wpCount;
        this.wpIcon = wpIcon;
        this.wpLabel = wpLabel;
    }

    public static WpGenBottomNavigationItemBinding bind(View rootView) {
        // id is reassigned before each lookup. If the count view is present but icon and label are
        // absent, the message names wp_icon, since the label is never searched.
        int id = R.id.wp_count;
        TextView wpCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (wpCount != null) {
            id = R.id.wp_icon;
            ImageLoaderImageView wpIcon = (ImageLoaderImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpIcon != null) {
                id = R.id.wp_label;
                MyChartTextView wpLabel = (MyChartTextView) ViewBindings.findChildViewById(rootView, id);
                if (wpLabel != null) {
                    // The root must be a RelativeLayout; any other type fails this cast only after
                    // all three children were found.
                    return new WpGenBottomNavigationItemBinding((RelativeLayout) rootView, wpCount, wpIcon, wpLabel);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
