/*
 * Supplies the outline of an SVG rect element as a rounded rectangle, leaving attributes,
 * transform and painting to the shared draw code.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path
import android.graphics.RectF

internal class RectComponent(
        id: String?,
        val x: Float,
        val y: Float,
        val width: Float?,
        val height: Float?,
        val rx: Float,
        val ry: Float,
        attributes: PresentationAttributes
) : PresentationAttributeSVGComponent(id, attributes) {

    /**
     * Builds a new Path on each access, so the in-place transform applied during drawing never
     * carries over to the next draw. With x 10 and width 20, the rectangle spans 10 to 30.
     */
    override val drawPath: Pair<Path?, ErrorMessage>
        get() {
        if (width == null || height == null) {
            return Pair(null, "Missing property")
        }
        val path = Path()
        path.addRoundRect(RectF(x, y, x + width, y + height), rx, ry, Path.Direction.CW)
        return Pair(path, null)
    }
}
