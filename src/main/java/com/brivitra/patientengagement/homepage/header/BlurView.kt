package com.brivitra.patientengagement.homepage.header

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View

/**
 * Shows a blurred picture of another view, under a colour overlay.
 */
class BlurView(context: Context) : View(context) {

    /**
     * Takes a picture of viewToBlur as it is drawn now and shows it blurred by radius pixels, with
     * overlayColor laid over it. Without a view, or before it has been laid out, only the overlay
     * colour shows.
     */
    fun blur(viewToBlur: View?, radius: Float, overlayColor: Int) {
        foreground = ColorDrawable(overlayColor)
        if (viewToBlur == null || viewToBlur.width <= 0 || viewToBlur.height <= 0) {
            return
        }
        // The picture is taken at a quarter of the size, which already softens it, and then
        // stretched back over this view.
        val scale = 0.25f
        val snapshot = Bitmap.createBitmap(
            maxOf(1, (viewToBlur.width * scale).toInt()),
            maxOf(1, (viewToBlur.height * scale).toInt()),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(snapshot)
        canvas.scale(scale, scale)
        viewToBlur.draw(canvas)
        background = BitmapDrawable(resources, snapshot)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && radius > 0f) {
            setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
        }
    }

    /**
     * Drops the picture, the blur and the overlay colour.
     */
    fun clear() {
        background = null
        foreground = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setRenderEffect(null)
        }
    }
}
