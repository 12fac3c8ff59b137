/*
 * Turns merged presentation attributes into Android Paint objects: an optional stroke paint, an
 * optional fill paint, or an error message when a colour cannot be parsed. getPaint reads the
 * stroke attributes first and then the fill. It falls back to a black fill when neither yields a
 * paint, and finally applies opacity to the alpha of the paints it built. The drawing code takes
 * the result and paints once for each entry from getPaints.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.brivitra.patientengagement.svgrasterizer.ISVGCanvas
import com.brivitra.patientengagement.svgrasterizer.transforms.TransformHelper
import java.util.Locale

/**
 * getPaint returns a non-null error only together with two null paints.
 */
internal data class PresentationPaint(val fill: Paint?, val stroke: Paint?, val error: ErrorMessage) {

    fun getPaints(): List<Paint> {
        val paints = mutableListOf<Paint>()
        fill?.let {
            paints.add(it)
        }
        stroke?.let {
            paints.add(it)
        }
        return paints
    }

    companion object {
        /**
         * A null or blank string gives black, and "currentColor" is also drawn black. "none" gives
         * no colour and no error, so no paint is made. "#f0a" is widened to "#ff00aa" before
         * parsing, and any string Color.parseColor rejects becomes an error message.
         */
        private fun getColor(colorString: String?): Pair<Int?, ErrorMessage?> {
            var finalColor = Color.BLACK
            if (!colorString.isNullOrBlank()) {
                if (colorString == "none") {
                    return Pair(null, null)
                } else if (colorString == "currentColor") {
                    return Pair(Color.BLACK, null)
                }
                try {
                    // Expand the "#RGB" shorthand to "#RRGGBB"
                    finalColor = if (colorString.length == 4 && colorString[0] == '#') {
                        Color.parseColor("" +
                                "${colorString[0]}${colorString[1]}${colorString[1]}" +
                                "${colorString[2]}${colorString[2]}${colorString[3]}${colorString[3]}")
                    } else {
                        Color.parseColor(colorString)
                    }
                } catch (e: Exception) {
                    return Pair(null, "Invalid Color: ${e.message}")
                }
            }
            return Pair(finalColor, null)
        }

        fun getPaint(canvas: ISVGCanvas, viewBox: Rect, attributes: PresentationAttributes): PresentationPaint {
            var strokePaint: Paint? = null
            // A stroke colour error returns at once, before the fill is examined.
            if (!attributes.stroke.isNullOrBlank()) {
                val baseColor = getColor(attributes.stroke)
                baseColor.second?.let {
                    return PresentationPaint(null, null, it)
                }
                if (baseColor.first != null) {
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.color = baseColor.first!!
                        paint.style = Paint.Style.STROKE
                        // A missing or unparsable width falls back to 1 and is converted with
                        // convertXToVP against the viewBox and canvas. The miter limit defaults to
                        // 4 and is raised to at least 1, so "0.5" becomes 1.
                        val strokeWidthV = attributes.strokeWidth?.toFloatOrNull() ?: 1f
                        paint.strokeWidth = with(TransformHelper) { strokeWidthV.convertXToVP(viewBox, canvas) }
                        val strokeMiter = Math.max(1f, attributes.strokeMiterLimit?.toFloatOrNull() ?: 4f)
                        paint.strokeMiter = strokeMiter
                        // Unknown or missing caps give BUTT. Joins other than round and bevel,
                        // including miter-clip, arcs and unknown values, give MITER.
                        paint.strokeCap =
                                when (attributes.strokeLineCap?.lowercase(Locale.ROOT)) {
                                    "round" -> {
                                        Paint.Cap.ROUND
                                    }

                                    "square" -> {
                                        Paint.Cap.SQUARE
                                    }

                                    else -> {
                                        Paint.Cap.BUTT
                                    }
                                }
                        paint.strokeJoin =
                                when (attributes.strokeLineJoin?.lowercase(Locale.ROOT)) {
                                    "round" -> {
                                        Paint.Join.ROUND
                                    }

                                    "bevel" -> {
                                        Paint.Join.BEVEL
                                    }

                                    "miter", "miter-clip", "arcs" -> {
                                        Paint.Join.MITER
                                    }

                                    else -> Paint.Join.MITER
                                }
                        strokePaint = paint
                }
            }

            var fillPaint: Paint? = null
            if (!attributes.fill.isNullOrBlank()) {
                val baseColor = getColor(attributes.fill)
                baseColor.second?.let {
                    return PresentationPaint(null, null, it)
                }
                if (baseColor.first != null) {
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.color = baseColor.first!!
                        paint.style = Paint.Style.FILL
                        fillPaint = paint
                }
            }

            // With no usable paint, the shape is still filled black unless fill is "none" in any
            // letter case. So stroke "none" with no fill gives a black fill.
            if (strokePaint == null && fillPaint == null && attributes.fill?.lowercase(Locale.ROOT) != "none") {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.BLACK
                paint.style = Paint.Style.FILL
                fillPaint = paint
            }

            // Opacity maps 0..1 onto 0..255 and is clamped, so "0.5" gives 127 and "2" gives 255;
            // a value that is not a number counts as 1. Setting alpha replaces any alpha that came
            // from the colour.
            if (!attributes.opacity.isNullOrBlank()) {
                val opacityF = attributes.opacity?.toFloatOrNull() ?: 1f
                val opacity = Math.max(0, Math.min(255, (255 * opacityF).toInt()))
                strokePaint?.alpha = opacity
                fillPaint?.alpha = opacity
            }

            // fill-opacity is applied after opacity and replaces the fill's alpha rather than
            // multiplying it. Opacity 0.5 with fill-opacity 0.8 leaves the fill at 204 and the
            // stroke at 127.
            if (!attributes.fillOpacity.isNullOrBlank()) {
                val opacityF = attributes.fillOpacity?.toFloatOrNull() ?: 1f
                val opacity = Math.max(0, Math.min(255, (255 * opacityF).toInt()))
                fillPaint?.alpha = opacity
            }

            return PresentationPaint(fillPaint, strokePaint, null)
        }
    }
}
