package com.brivitra.patientengagement.svgrasterizer

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path

/**
 * Drawing surface the rasterizer renders onto. initCanvas sizes it; clipPath and restoreClipPath
 * come in pairs around each drawn shape.
 */
interface ISVGCanvas {
    fun initCanvas(width: Int, height: Int)

    fun getWidth(): Int

    fun getHeight(): Int

    fun getSVGImage(): Bitmap

    fun clipPath(clipPath: Path?)

    fun restoreClipPath()

    fun drawPath(path: Path, paint: Paint)
}
