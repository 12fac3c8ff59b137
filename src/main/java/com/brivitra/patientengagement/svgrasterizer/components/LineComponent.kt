/*
 * Turns an SVG line into a drawable path: each read builds a new Path that moves to (x1, y1) and
 * draws straight to (x2, y2), paired with a null error.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path

class LineComponent(id: String?, val x1: Float, val y1: Float, val x2: Float, val y2: Float, attributes: PresentationAttributes): PresentationAttributeSVGComponent(id, attributes) {

    override val drawPath: Pair<Path?, String?>
        get() {
            val line = Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
            return Pair<Path?, String?>(line, null)
        }
}
