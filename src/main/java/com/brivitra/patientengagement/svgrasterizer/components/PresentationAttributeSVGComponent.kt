/*
 * Draws an SVG shape styled by presentation attributes; subclasses supply only the outline through
 * drawPath. The final draw method merges the element's own attributes over inherited ones,
 * resolves the transform, paint and clip path, then paints the path once per paint. Each failure
 * found before drawing is returned as a message, not thrown, and stops the draw before the canvas
 * is touched.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path
import android.graphics.Rect
import com.brivitra.patientengagement.svgrasterizer.ISVGCanvas
import com.brivitra.patientengagement.svgrasterizer.SVGDefinition
import com.brivitra.patientengagement.svgrasterizer.SVGFile
import com.brivitra.patientengagement.svgrasterizer.transforms.TransformHelper

abstract class PresentationAttributeSVGComponent(
    id: String?,
        val attributes: PresentationAttributes
) : SVGComponent(id) {

    /**
     * Own attributes win over joinAttributes, because join fills only the fields that are null
     * here. The method returns drawPath's message, so a subclass can report one even when its path
     * was drawn.
     */
    final override fun draw(canvas: ISVGCanvas, viewBox: Rect?, svgFile: SVGFile, forSvg: SVGDefinition, joinAttributes: PresentationAttributes?): ErrorMessage {
        if (viewBox == null) {
            return "Invalid ViewBox"
        }
        val actualAttributes = PresentationAttributes.join(attributes, joinAttributes)
        val transformResult = TransformHelper.getTransformMatrix(actualAttributes.transform, canvas, viewBox)
        transformResult.second?.let { return it }
        val transformation = transformResult.first ?: return "Invalid transform matrix"
        val drawTarget = drawPath
        val renderPath = drawTarget.first ?: return "Invalid path"

        val actualPaint = PresentationPaint.getPaint(canvas, viewBox, actualAttributes)
        actualPaint.error?.let { return it }

        // Path.transform changes renderPath in place, so the path returned by drawPath is also
        // changed.
        renderPath.transform(transformation)
        // The clip path gets the same matrix as the shape, so both sit in one coordinate space. A
        // clip error returns from draw before the canvas is clipped.
        val clipPath = getClipPath(forSvg, actualAttributes).also { clip ->
            clip.second?.let { return it }
        }.first?.apply {
            transform(transformation)
        }

        canvas.clipPath(clipPath)
        // getPaints lists the fill before the stroke, so the stroke is painted over the fill.
        for (paint in actualPaint.getPaints()) {
            canvas.drawPath(renderPath, paint)
        }
        canvas.restoreClipPath()

        return drawTarget.second
    }

    abstract val drawPath: Pair<Path?, ErrorMessage>

    /**
     * With no clip-path attribute there is nothing to clip. "url(#c1)" looks up key "c1" in
     * forSvg, and "path('M0 0 H5')" parses "M0 0 H5" as path data. If the closing ")" or "')" is
     * missing, indexOf gives -1, substring throws, and the exception message is returned.
     */
    private fun getClipPath(forSvg: SVGDefinition, useAttributes: PresentationAttributes): Pair<Path?, ErrorMessage> {
        val clip = useAttributes.clipPath ?: return Pair(null, null)
        if (clip.startsWith("url(#")) {
            try {
                val key = clip.substring(5, clip.indexOf(")"))
                val clipPath = forSvg.getClipPath(key) ?: return Pair(null, "Unable to find clip path for key")
                return Pair(clipPath, null)
            } catch (e: Exception) {
                return Pair(null, e.message.toString())
            }
        }
        if (clip.startsWith("path('")) {
            try {
                val pathStr = clip.substring(6, clip.indexOf("')"))
                val clipPath = PathParser(pathStr).parse()
                clipPath.error?.let {
                    return Pair(null, it)
                }
                return Pair(clipPath.path, null)
            } catch (e: Exception) {
                return Pair(null, e.message.toString())
            }
        }
        return Pair(null, "Invalid Clip Path Pointer")
    }
}
