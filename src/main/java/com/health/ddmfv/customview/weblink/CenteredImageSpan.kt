/*
 * An image span that centres its drawable on the middle of the font's line instead of resting it
 * on the baseline. getSize reports the width and reshapes the line metrics around that middle, and
 * draw shifts the canvas to the same middle.
 */
package com.health.ddmfv.customview.weblink

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * The non-null assertion makes construction throw when the drawable is null.
 */
internal class CenteredImageSpan(drawable: Drawable?) : ImageSpan(drawable!!) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable

        // save the current canvas state and translate the canvas to center the image
        canvas.save()

        // calculate the vertical offset to center the image
        val fontMetrics: Paint.FontMetricsInt = paint.fontMetricsInt
        val lineHeight =
            fontMetrics.descent - fontMetrics.ascent
        // With descent 5 and ascent -15 the line height is 20, so the line middle sits at y+5-10 =
        // y-5. A 12px-high drawable is then drawn from y-11, so its middle lines up with the
        // line's middle.
        val transY =
            y + fontMetrics.descent - lineHeight / 2 - (drawable.bounds.bottom - drawable.bounds.top) / 2
        // The canvas is translated while the drawable's bounds are left as set, and restore
        // removes the translation before any later drawing.
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val bounds: Rect = drawable.bounds
        // When fm is given, the line's metrics are replaced so that a drawable taller than the
        // font still gets room, centred on the font's vertical middle.
        if (fm != null) {
            val fontMetricsInt = paint.fontMetricsInt
            val fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent
            val drawableHeight = bounds.bottom - bounds.top
            val centerY = fontMetricsInt.ascent + fontHeight / 2
            fm.top = centerY - drawableHeight / 2
            fm.ascent = centerY - drawableHeight / 2
            fm.bottom = centerY + drawableHeight / 2
            fm.descent = centerY + drawableHeight / 2
        }
        // bounds.right equals the drawable's width only when bounds.left is 0.
        return bounds.right
    }
}
