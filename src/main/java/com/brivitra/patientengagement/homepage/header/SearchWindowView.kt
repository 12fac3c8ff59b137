/*
 * Hosts a container for the search web view with a loading overlay on top, all painted in the
 * given background color. The loading state is announced to TalkBack once, at construction.
 * Callers use updateBottomMargin as the keyboard or window insets change, and
 * fadeOutLoadingOverlay to reveal the container underneath.
 */
package com.brivitra.patientengagement.homepage.header

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsCompat
import com.brivitra.patientengagement.core.ui.PulsingHeartView
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import com.brivitra.patientengagement.homepage.HomePageWindowInsets
import com.brivitra.patientengagement.homepage.R

/**
 * Layout for the search web view with a loading overlay
 */
internal class SearchWindowView(context: Context, @ColorInt backgroundColor: Int) : FrameLayout(context) {

    private val webViewContainer: FrameLayout
    private val loadingOverlay: FrameLayout
    private val loadingIndicator: PulsingHeartView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.wp_hmp_search_window, null)
        addView(view)

        // The non-null assertions make construction throw if the inflated layout lacks any of
        // these ids.
        webViewContainer = view.findViewById(R.id.wp_search_webview_container)!!
        loadingOverlay = view.findViewById(R.id.wp_search_loading_overlay)!!
        loadingIndicator = view.findViewById(R.id.wp_search_loading_indicator)!!

        // Set background color
        setBackgroundColor(backgroundColor)

        webViewContainer.setBackgroundColor(backgroundColor)

        loadingOverlay.setBackgroundColor(backgroundColor)
        loadingIndicator.scaleX = 1.25f
        loadingIndicator.scaleY = 1.25f

        AccessibilityUtil.announceWithTalkBack(context, R.string.wp_loadingdialog_general)
        loadingIndicator.contentDescription = resources.getString(R.string.wp_loadingdialog_general)
    }

    fun updateBottomMargin(bottomMargin: Int?, isKeyboardOpen: Boolean) {
        // Set the bottom margin for the loading overlay
        // Then, bind the container bottom margin to that of the loading overlay if the keyboard is displayed
        // Else, bind the container bottom margin to the window bottom inset
        val loadingParams = loadingOverlay.layoutParams as FrameLayout.LayoutParams
        // A null bottomMargin keeps the overlay's previous margin, which the container still
        // copies below when the keyboard is open.
        if (bottomMargin != null) {
            loadingParams.bottomMargin = bottomMargin
        }
        loadingOverlay.layoutParams = loadingParams

        val params = webViewContainer.layoutParams as FrameLayout.LayoutParams
        if (isKeyboardOpen) {
            params.bottomMargin = loadingParams.bottomMargin
        } else {
            // With the keyboard closed, the container sits above the navigation bar, so an inset
            // of 48px gives a margin of 48, or 0 when no insets are recorded.
            params.bottomMargin = HomePageWindowInsets.getCurrentInsets()?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        }
        webViewContainer.layoutParams = params
    }

    fun fadeOutLoadingOverlay() {
        val opacity = 0f
        // Starting from the current alpha means a repeated call never jumps back to opaque. It
        // waits 300 ms, then fades over 500 ms.
        val animation = ObjectAnimator.ofFloat(
            loadingOverlay,
            "alpha",
            loadingOverlay.alpha,
            opacity
        )
        animation.startDelay = 300
        animation.duration = 500
        animation.start()
    }
}
