package com.brivitra.patientengagement.homepage.header

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.Transformation
import android.widget.FrameLayout

import com.brivitra.patientengagement.core.utilities.AccessibilityUtil

/**
 * A window that supports animated display with a tint or blur background view.
 */
class OverlayWindow : FrameLayout {
    /**
     * Set on entry to show and hide, and cleared when their animations finish or when hide skips
     * animating. While set, both methods return without doing anything.
     */
    @JvmField
    var animating = false
    private var contentView: ViewGroup? = null
    private var overlayView: View? = null
    private var headerOffset: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setContentView(view: ViewGroup?, params: LayoutParams?) {
        contentView = view
        addView(view, params)
    }

    fun addTintView(tintClickListener: View.OnClickListener?, viewTint: Int) {
        overlayView = View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundColor(viewTint)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        // Index 0 places the tint behind any content view already added, so the content stays on
        // top.
        addView(overlayView, 0)
        overlayView?.let { view -> tintClickListener?.let { view.setOnClickListener(it) } }
    }

    fun addBlurView(viewToBlur: View?, blurClickListener: View.OnClickListener?) {
        overlayView = BlurView(context)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Index 0 keeps the blur behind the content view, as with the tint.
        addView(overlayView, 0, layoutParams)

        (overlayView as? BlurView)?.let {
            val blurOverlayColor = Color.argb(150, 200, 200, 200)
            it.blur(viewToBlur, 15.0f, blurOverlayColor)
        }

        // Tapping the blurred background only triggers the click listener while TalkBack is off.
        if (!AccessibilityUtil.isTalkBackEnabled(context) && blurClickListener != null) {
            overlayView?.setOnClickListener(blurClickListener)
        }
    }

    fun show(duration: Int, listener: Animation.AnimationListener?, animateBackgroundView: Boolean) {
        if (animating) {
            // Throw away any calls that arrive during an animation
            return
        }
        animating = true
        var overlayFadeDuration = duration
        if (duration > 0 && AccessibilityUtil.isReduceAnimationsEnabled(context)) {
            overlayFadeDuration = 0
        }

        // The overlay fade uses the same duration as the content, or 0 when animateBackgroundView
        // is false. Both drop to 0 under reduced animations.
        val fadeOverlayAnimator = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 0f, 1f).apply {
            this.duration = if (animateBackgroundView) overlayFadeDuration.toLong() else 0
            start()
        }

        // Create a fade-in animation using alpha (for the contentView)
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            this.duration = overlayFadeDuration.toLong()
        }

        // Create a slide-down animation (for the contentView)
        val slideDownAnimation = object : Animation() {
            // The start offset is recomputed every frame from the current content height. Example:
            // headerOffset 0 and height 200 give topMargin -200 at time 0, -100 at 0.5, and 0 at
            // the end.
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Start above the window by the header offset plus the content height and slide down to top: 0.
                val viewTopMargin = -(headerOffset + (contentView?.height ?: 0))
                // Requires setContentView to have run with FrameLayout.LayoutParams; otherwise
                // this cast throws.
                val params = contentView?.layoutParams as LayoutParams
                params.topMargin = (viewTopMargin * (1 - interpolatedTime)).toInt()
                contentView?.layoutParams = params
            }
        }.apply {
            this.duration = overlayFadeDuration.toLong()
        }

        // Create an animation set that combines both
        val animationSet = AnimationSet(true).apply {
            addAnimation(alphaAnimation)
            addAnimation(slideDownAnimation)
            setAnimationListener(ShowAnimationListener(listener, this@OverlayWindow))
        }

        contentView?.startAnimation(animationSet)
    }

    fun hide(duration: Int, listener: Animation.AnimationListener?, blurAnimationDuration: Int) {
        if (animating) {
            // Throw away any calls that arrive during an animation
            return
        }
        animating = true
        var animDuration = duration
        if (duration > 0 && AccessibilityUtil.isReduceAnimationsEnabled(context)) {
            animDuration = 0
        }

        // If there's no animation, just remove the blur and views.
        if (animDuration == 0) {
            // This also detaches the overlay, so the removeView below finds nothing to remove. The
            // BlurView clear still runs.
            removeAllViews()
            // Call the listener methods as we normally would for an animation, for any callback that's dependent on events
            listener?.onAnimationStart(null)
            listener?.onAnimationEnd(null)
            // Clear and remove the blur overlay
            overlayView?.let {
                (it as? BlurView)?.clear()
                removeView(it)
            }
            overlayView = null

            animating = false
            return
        }

        // Create a slide-up animation for contentView
        val viewTopMargin = (contentView?.layoutParams as LayoutParams).topMargin
        // Slide up by the current top margin plus the content height
        val viewTopOffset = -(viewTopMargin + (contentView?.height ?: 0))
        // The margin moves from 0 toward viewTopOffset. Example: margin 0 and height 200 give -100
        // at time 0.5 and -200 at the end.
        val slideUpAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val params = contentView?.layoutParams as LayoutParams
                params.topMargin = (viewTopOffset * interpolatedTime).toInt()
                contentView?.layoutParams = params
            }
        }.apply {
            this.duration = animDuration.toLong()
        }

        slideUpAnimation.setAnimationListener(HideAnimationListener(listener, this, blurAnimationDuration))

        contentView?.startAnimation(slideUpAnimation)
    }

    private class ShowAnimationListener(
        private val listener: Animation.AnimationListener?,
        private val window: OverlayWindow
    ) : Animation.AnimationListener {
        /**
         * Clearing animating before notifying lets the caller's onAnimationEnd start another show
         * or hide.
         */
        override fun onAnimationEnd(animation: Animation) {
            window.animating = false
            listener?.onAnimationEnd(null)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            listener?.onAnimationStart(null)
        }
    }

    private class HideAnimationListener(
        private val listener: Animation.AnimationListener?,
        private val window: OverlayWindow,
        private val blurAnimationDuration: Int
    ) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            // The content is detached before the caller's onAnimationEnd runs.
            window.contentView?.let { window.removeView(it) }

            listener?.onAnimationEnd(null)
            // Animate out the blur overlay
            window.overlayView?.let { view ->
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                    duration = blurAnimationDuration.toLong()
                    // The overlay's fade end is what clears animating on the animated hide path.
                    addListener(HideAnimatorListener(window))
                    start()
                }
            }
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            listener?.onAnimationStart(null)
        }

        private class HideAnimatorListener(private val window: OverlayWindow) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Remove overlay if present.
                window.overlayView?.let { overlay ->
                    (overlay as? BlurView)?.clear()
                    window.removeView(overlay)
                }

                window.overlayView = null
                window.animating = false
            }
        }
    }
}
