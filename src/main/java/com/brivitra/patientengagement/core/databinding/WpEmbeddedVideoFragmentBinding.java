/*
 * Binds the embedded-video layout: a RelativeLayout root holding a CardView container, a WebView
 * player and a CoreButton for closing. inflate builds the layout unattached, optionally adds it to
 * the given parent, and calls bind. bind resolves container, player and close button in that
 * order. It throws naming the first one missing, and casts the root only after all three are
 * found.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

public final class WpEmbeddedVideoFragmentBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final CardView wpEmbeddedVideoContainer;
    /**
     * The WebView is only looked up and exposed here; no page loading or settings are applied by
     * this binding.
     */
    public final WebView wpEmbeddedVideoPlayer;
    public final CoreButton wpVideoCloseButton;

    public static WpEmbeddedVideoFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because the view is added with addView
     * after being inflated unattached.
     */
    public static WpEmbeddedVideoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wp_embedded_video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private WpEmbeddedVideoFragmentBinding(RelativeLayout rootView, CardView wpEmbeddedVideoContainer, WebView wpEmbeddedVideoPlayer, CoreButton wpVideoCloseButton) {
        this.rootView = rootView;
        this.wpEmbeddedVideoContainer = wpEmbeddedVideoContainer;
        this.wpEmbeddedVideoPlayer = wpEmbeddedVideoPlayer;
        this.wpVideoCloseButton = wpVideoCloseButton;
    }

    public static WpEmbeddedVideoFragmentBinding bind(View rootView) {
        // id holds the child being checked. A layout without the player reports
        // wp_embedded_video_player, and the close button is then never searched.
        int id = R.id.wp_embedded_video_container;
        CardView wpEmbeddedVideoContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (wpEmbeddedVideoContainer != null) {
            id = R.id.wp_embedded_video_player;
            WebView wpEmbeddedVideoPlayer = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (wpEmbeddedVideoPlayer != null) {
                id = R.id.wp_video_close_button;
                CoreButton wpVideoCloseButton = (CoreButton) ViewBindings.findChildViewById(rootView, id);
                if (wpVideoCloseButton != null) {
                    // The root must be a RelativeLayout; another type fails this cast after all
                    // three children were found.
                    return new WpEmbeddedVideoFragmentBinding((RelativeLayout) rootView, wpEmbeddedVideoContainer, wpEmbeddedVideoPlayer, wpVideoCloseButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
