/*
 * Builds a clockwise oval Path on each drawPath read, bounded by (cx-rx, cy-ry) and (cx+rx,
 * cy+ry), so cx=5, rx=2 spans x 3 to 7; any null value gives a "Missing property" error.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path

class EllipseComponent(id: String?, val cx: Float?, val cy: Float?, val rx: Float?, val ry: Float?, attributes: PresentationAttributes): PresentationAttributeSVGComponent(id, attributes) {

    override val drawPath: Pair<Path?, String?>
        get() {
            if(cx == null || cy == null || rx == null || ry == null) {
                return Pair<Path?, String?>(null, "Missing property")
            }

            val circle = Path().apply {
                addOval(cx-rx,cy-ry, rx+cx, ry+cy, Path.Direction.CW)
            }
            return Pair<Path?,String?>(circle, null)
        }
}
