/*
 * Builds a clockwise circle Path from centre and radius on each drawPath read, or returns no path
 * and a "Missing property" error when cx, cy or r is null.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path

class CircleComponent(id: String?, val cx: Float?, val cy: Float?, val r: Float?, attributes: PresentationAttributes): PresentationAttributeSVGComponent(id, attributes) {

    override val drawPath: Pair<Path?, String?>
        get() {
            if(cx == null || cy == null || r == null) {
                return Pair<Path?, String?>(null, "Missing property")
            }

            val circle = Path().apply {
                addCircle(cx, cy, r, Path.Direction.CW)
            }
            return Pair<Path?,String?>(circle, null)
        }
}
