/*
 * Wraps an Android Canvas backed by an ARGB_8888 bitmap, so the rasterizer can draw and clip paths
 * and then collect the image. initCanvas must run before any other method, because bitmap and
 * canvas are lateinit and throw on access until it sets them.
 */
package com.brivitra.patientengagement.svgrasterizer.platform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.brivitra.patientengagement.svgrasterizer.ISVGCanvas

class SVGCanvas : ISVGCanvas {
    lateinit var bitmap: Bitmap
    lateinit var canvas: Canvas

    /**
     * Each call replaces both the bitmap and the canvas, so anything drawn earlier is dropped.
     */
    override fun initCanvas(width: Int, height: Int) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)
    }

    override fun getWidth(): Int = canvas.width

    override fun getHeight(): Int = canvas.height

    override fun getSVGImage(): Bitmap = bitmap

    /**
     * Saves the canvas state even when clipPath is null, so every call can be paired with exactly
     * one restoreClipPath.
     */
    override fun clipPath(clipPath: Path?) {
        canvas.save()
        if (clipPath != null) canvas.clipPath(clipPath)
    }

    override fun restoreClipPath() {
        canvas.restore()
    }

    override fun drawPath(path: Path, paint: Paint) {
        canvas.drawPath(path, paint)
    }
}
