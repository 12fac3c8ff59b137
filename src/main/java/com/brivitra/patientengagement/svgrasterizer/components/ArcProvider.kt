package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Adds an SVG elliptical arc ("A" path command) to a Path. The arc runs from (x0, y0) to (x, y);
 * it is converted to its centre form and drawn as cubic Bezier segments of at most 90 degrees.
 */
class ArcProvider {

    fun arcTo(
        path: Path,
        x0: Float,
        y0: Float,
        rx: Float,
        ry: Float,
        xAxisRotation: Float,
        largeArcFlag: Float,
        sweepFlag: Float,
        x: Float,
        y: Float
    ) {
        // Identical end points draw nothing.
        if (x0 == x && y0 == y) {
            return
        }
        var radiusX = abs(rx.toDouble())
        var radiusY = abs(ry.toDouble())
        // A zero radius makes the arc a straight line.
        if (radiusX == 0.0 || radiusY == 0.0) {
            path.lineTo(x, y)
            return
        }
        val largeArc = largeArcFlag != 0f
        val sweep = sweepFlag != 0f

        val phi = Math.toRadians((xAxisRotation % 360f).toDouble())
        val cosPhi = cos(phi)
        val sinPhi = sin(phi)

        // Step 1: the midpoint between the ends, in the ellipse's rotated frame.
        val dx2 = (x0 - x) / 2.0
        val dy2 = (y0 - y) / 2.0
        val x1p = cosPhi * dx2 + sinPhi * dy2
        val y1p = -sinPhi * dx2 + cosPhi * dy2

        // Radii too small to reach both ends are scaled up just enough.
        val lambda = (x1p * x1p) / (radiusX * radiusX) + (y1p * y1p) / (radiusY * radiusY)
        if (lambda > 1) {
            val scale = sqrt(lambda)
            radiusX *= scale
            radiusY *= scale
        }

        // Step 2: the centre in the rotated frame.
        val rx2 = radiusX * radiusX
        val ry2 = radiusY * radiusY
        val numerator = rx2 * ry2 - rx2 * y1p * y1p - ry2 * x1p * x1p
        val denominator = rx2 * y1p * y1p + ry2 * x1p * x1p
        var coefficient = if (denominator == 0.0) 0.0 else sqrt(maxOf(0.0, numerator / denominator))
        if (largeArc == sweep) {
            coefficient = -coefficient
        }
        val cxp = coefficient * (radiusX * y1p / radiusY)
        val cyp = coefficient * -(radiusY * x1p / radiusX)

        // Step 3: the centre in user space.
        val cx = cosPhi * cxp - sinPhi * cyp + (x0 + x) / 2.0
        val cy = sinPhi * cxp + cosPhi * cyp + (y0 + y) / 2.0

        // Step 4: start angle and sweep.
        val ux = (x1p - cxp) / radiusX
        val uy = (y1p - cyp) / radiusY
        val vx = (-x1p - cxp) / radiusX
        val vy = (-y1p - cyp) / radiusY
        val startAngle = angle(1.0, 0.0, ux, uy)
        var sweepAngle = angle(ux, uy, vx, vy)
        if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI
        } else if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI
        }

        // Cubic segments of at most a quarter turn each.
        val segments = maxOf(1, ceil(abs(sweepAngle) / (Math.PI / 2)).toInt())
        val delta = sweepAngle / segments
        val t = 4.0 / 3.0 * tan(delta / 4)
        var theta = startAngle
        for (i in 0 until segments) {
            val cos1 = cos(theta)
            val sin1 = sin(theta)
            val theta2 = theta + delta
            val cos2 = cos(theta2)
            val sin2 = sin(theta2)

            // Points on the unit circle, then scaled, rotated and moved to the ellipse.
            val c1x = cos1 - t * sin1
            val c1y = sin1 + t * cos1
            val c2x = cos2 + t * sin2
            val c2y = sin2 - t * cos2

            val isLast = i == segments - 1
            path.cubicTo(
                mapX(c1x, c1y, radiusX, radiusY, cosPhi, sinPhi, cx),
                mapY(c1x, c1y, radiusX, radiusY, cosPhi, sinPhi, cy),
                mapX(c2x, c2y, radiusX, radiusY, cosPhi, sinPhi, cx),
                mapY(c2x, c2y, radiusX, radiusY, cosPhi, sinPhi, cy),
                // The last segment ends exactly on the requested end point.
                if (isLast) x else mapX(cos2, sin2, radiusX, radiusY, cosPhi, sinPhi, cx),
                if (isLast) y else mapY(cos2, sin2, radiusX, radiusY, cosPhi, sinPhi, cy)
            )
            theta = theta2
        }
    }

    private fun mapX(px: Double, py: Double, radiusX: Double, radiusY: Double, cosPhi: Double, sinPhi: Double, cx: Double): Float {
        return (cosPhi * radiusX * px - sinPhi * radiusY * py + cx).toFloat()
    }

    private fun mapY(px: Double, py: Double, radiusX: Double, radiusY: Double, cosPhi: Double, sinPhi: Double, cy: Double): Float {
        return (sinPhi * radiusX * px + cosPhi * radiusY * py + cy).toFloat()
    }

    /**
     * Signed angle from vector u to vector v, in radians.
     */
    private fun angle(ux: Double, uy: Double, vx: Double, vy: Double): Double {
        val length = sqrt(ux * ux + uy * uy) * sqrt(vx * vx + vy * vy)
        if (length == 0.0) {
            return 0.0
        }
        val cosine = ((ux * vx + uy * vy) / length).coerceIn(-1.0, 1.0)
        val sign = if (ux * vy - uy * vx < 0) -1.0 else 1.0
        return sign * acos(cosine)
    }
}
