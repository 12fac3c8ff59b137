/*
 * Parses a points attribute into x/y pairs once, at construction, and on each drawPath read draws
 * them as a closed outline of straight lines.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path

class PolygonComponent(id: String?, pointsText: String, attributes: PresentationAttributes): PresentationAttributeSVGComponent(id, attributes) {
    val points = mutableListOf<Pair<Float, Float>>()

    init {
        // check for whitespace and commas as delimiters
        var arrayOfPoints = pointsText.split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        // One token makes no pair; the comma split keeps empty pieces, so ",5" still yields the
        // point (0, 5).
        if(arrayOfPoints.size == 1) {
            // just use the comma based method:
            arrayOfPoints = pointsText.split(',')
        }
        var i = 0
        // An unpaired last value is dropped and unreadable values become 0, so "1 a 3" gives only
        // (1, 0).
        while(i + 1 < arrayOfPoints.size) {
            val x = (arrayOfPoints[i].toFloatOrNull() ?: 0f)
            val y = (arrayOfPoints[i+1].toFloatOrNull() ?: 0f)
            this.points.add(Pair(x, y))
            i += 2
        }
    }

    override val drawPath: Pair<Path?, String?>
        get() = if(points.isEmpty()) {
            Pair<Path?, String?>(null, "Missing property")
        } else {
            val path = Path()
            path.moveTo(points.first().first, points.first().second)
            for(i in 1 until points.size) {
                path.lineTo(points[i].first, points[i].second)
            }
            path.close()
            Pair<Path?, String?>(path, null)
        }
}
