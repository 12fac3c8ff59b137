/*
 * Runs an endless grow-and-shrink animation on itself only while it is attached and shown. Attach,
 * detach and visibility changes all go through updatePulse, which starts or stops the single
 * animator in pulse. startPulse records the scale before animating and stopPulse puts it back, so
 * the view never stays at an in-between size.
 */
package com.brivitra.patientengagement.core.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.brivitra.patientengagement.core.R

/**
 * A loading indicator: a heart that grows and shrinks while the view is shown.
 */
class PulsingHeartView : AppCompatImageView {

    private var pulse: ObjectAnimator? = null
    private var baseScaleX = 1f
    private var baseScaleY = 1f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The superclass constructor has already applied any image from layout attributes, so the
        // heart is only the default.
        if (drawable == null) setImageResource(R.drawable.wp_pulsing_heart)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updatePulse()
    }

    override fun onDetachedFromWindow() {
        stopPulse()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updatePulse()
    }

    private fun updatePulse() {
        // isShown also checks the ancestors, so hiding a parent stops the pulse too.
        if (isAttachedToWindow && isShown) startPulse() else stopPulse()
    }

    private fun startPulse() {
        // Without this guard, a second start would read an enlarged scale as its base and make the
        // heart grow over time.
        if (pulse?.isRunning == true) return
        // Pulses relative to the scale the view was given, so a larger indicator stays larger.
        val baseX = scaleX
        val baseY = scaleY
        baseScaleX = baseX
        baseScaleY = baseY
        // A base scale of 1.0 pulses between 1.0 and 1.2; a base of 2.0 pulses between 2.0 and
        // 2.4.
        pulse = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.SCALE_X, baseX, baseX * PULSE_SCALE),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, baseY, baseY * PULSE_SCALE)
        ).apply {
            // Each half lasts 500 ms, so with REVERSE one full grow-and-shrink takes one second.
            duration = PULSE_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    private fun stopPulse() {
        pulse?.let {
            it.cancel()
            // Cancelling leaves the scale mid-pulse, so the recorded base is put back.
            scaleX = baseScaleX
            scaleY = baseScaleY
            pulse = null
        }
    }

    private companion object {
        const val PULSE_SCALE = 1.2f
        const val PULSE_DURATION_MS = 500L
    }
}
