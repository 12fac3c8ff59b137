package com.brivitra.patientengagement.workflowstep.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import com.brivitra.patientengagement.core.locales.TextAlignment
import com.brivitra.patientengagement.core.ui.GifView
import com.brivitra.patientengagement.core.utilities.LocaleUtil

// A curved, half-balloon shaped view that clips its GIF content to the curve
internal class LearnMoreCurveView : GifView {

    private var visibleBounds: Rect? = null
    private var path: Path? = null
    private var paint: Paint? = null

   constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        visibleBounds = Rect()
        path = Path()

        paint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    private fun updateCurve() {
        // Grab the visible bounds of the view
        if (getLocalVisibleRect(visibleBounds)) {

            // The size comes from the visible part of the view, so a partly off-screen view gets a
            // curve fitted to that part only.
            val width: Float = visibleBounds!!.width().toFloat()
            val height: Float = visibleBounds!!.height().toFloat()

            // Build the path
            path!!.run {
                reset()
                moveTo(0F,0F)
                lineTo(0F, height)
                lineTo((0.8*width).toFloat(), height)
                // The control point (width, height/2) bulges the right edge outward. For width 100
                // and height 50 the curve runs from (80,50) to (80,0) and reaches x = 90 at
                // mid-height, because a quadratic curve gets only halfway toward its control
                // point.
                quadTo(width, height/2, (0.8 * width).toFloat(), 0F)
                close()

                // If we're RTL, mirror the path horizontally
                if(LocaleUtil.currentPELocale().textAlignment == com.brivitra.patientengagement.core.locales.TextAlignment.RIGHTTOLEFT) {
                    // Scaling by -1 moves the path to x in [-width, 0], and translating afterwards
                    // shifts it back to [0, width]. Doing the steps in the other order would leave
                    // the path off-screen.
                    val matrix = Matrix().apply {
                        setScale(-1f, 1f)
                        postTranslate(width, 0f)
                    }
                    transform(matrix)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {

        // If the path is empty, build it
        if(path!!.isEmpty)
            updateCurve()

        canvas.run {
            // Draw the path, under the GIF
            drawPath(path!!, paint!!)

            val checkpoint: Int = save()

            // Clip the output to the path, so that the GifView only shows what's inside the curve
            clipPath(path!!)
            super.onDraw(this)

            // Restore the canvas to it's saved state
            restoreToCount(checkpoint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        updateCurve()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updateCurve()
    }

    fun setPaintColor(color: Int) {
        paint?.color = color
    }

    fun getPath(): Path? {
        return path
    }
}
