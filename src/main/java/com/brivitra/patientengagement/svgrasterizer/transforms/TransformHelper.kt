/*
 * Builds the Android Matrix for an SVG transform attribute and then maps view box units to canvas
 * pixels. The string is cut into function calls, and each is turned into a Transform object and
 * applied in written order to one matrix. Any parse or apply error comes back as a null matrix
 * with a message, including exceptions thrown by Transform constructors. The view box scale is
 * added after all functions, so it covers the whole transformed result.
 */
package com.brivitra.patientengagement.svgrasterizer.transforms

import android.graphics.Matrix
import android.graphics.Rect

import com.brivitra.patientengagement.svgrasterizer.ISVGCanvas

import kotlin.math.max

class TransformHelper {
    companion object {
        /**
         * Serves as the x factor; it uses the same ratio as the y conversion, so scaling is always
         * uniform.
         */
        fun Float.convertXToVP(viewBox: Rect, canvas: ISVGCanvas): Float {
            return convertValueToVP(this, viewBox, canvas)
        }

        private fun convertYToVP(value: Float, viewBox: Rect, canvas: ISVGCanvas): Float {
            return convertValueToVP(value, viewBox, canvas)
        }

        // Scales a view box value to canvas pixels, using the larger of the two axis ratios
        private fun convertValueToVP(value: Float, viewBox: Rect, canvas: ISVGCanvas): Float {
            // For a 200x100 view box on a 100x100 canvas, the ratios are 2 and 1. One view box
            // unit then becomes 0.5 pixels on both axes, which fits the whole view box inside the
            // canvas.
            val widthRatio = viewBox.width().toFloat() / canvas.getWidth()
            val heightRatio = viewBox.height().toFloat() / canvas.getHeight()
            return value / max(widthRatio, heightRatio)
        }

        // Parses a list like "translate(10 20) scale(2)" into transform objects
        private fun parseFunctions(transform: String): Pair<List<Transform>?, String?> {
            val functions: MutableList<Transform> = mutableListOf()
            var i = 0
            while (i < transform.length) {
                // The name runs from i to the next '(' and the arguments to the following ')'. A
                // missing bracket makes indexOf return -1, so substring throws, which
                // getTransformMatrix catches.
                var funcEndIndex = transform.indexOf("(", i)
                val func = transform.substring(i, funcEndIndex)
                i = funcEndIndex + 1
                funcEndIndex = transform.indexOf(")", i)
                val args = transform.substring(i, funcEndIndex)
                i = funcEndIndex

                when (func) {
                    "matrix" -> { functions.add(MatrixTransform(args)) }
                    "rotate" -> { functions.add(RotateTransform(args)) }
                    "scale" -> { functions.add(ScaleTransform(args)) }
                    "translate" -> { functions.add(TranslateTransform(args)) }
                    else -> { return Pair(null, "Invalid transform function $func") }
                }

                // Steps past ')' and any spaces so the next name starts at its first letter. For
                // example, "translate(10 20) scale(2)" yields TranslateTransform("10 20") followed
                // by ScaleTransform("2").
                i++

                while(i < transform.length && transform[i] == ' ') {
                    i++
                }
            }
            return Pair(functions, null)
        }

        fun getTransformMatrix(transformStr: String?, canvas: ISVGCanvas, viewBox: Rect): Pair<Matrix?, String?> {
            var matrix = Matrix()

            if (transformStr != null) {
                // Exceptions from the Transform constructors, such as a wrong argument count, are
                // returned as the error message rather than propagated.
                try {
                    val transforms_r = parseFunctions(transformStr)
                    transforms_r.second?.let {
                        return Pair(null, transforms_r.second)
                    }

                    val transforms = transforms_r.first ?: return Pair(null, "Failed to parse transforms")
                    for (transform in transforms) {
                        // Each Transform pre-concatenates onto the same matrix, so later functions
                        // in the string act first on points, as SVG requires.
                        val matrix_r = transform.transform(matrix)

                        matrix_r.second?.let {
                            return Pair(null, matrix_r.second)
                        }

                        matrix_r.first ?: return Pair(null, "Failed to perform transform")
                        matrix = matrix_r.first!!
                    }

                } catch (e: Exception) {
                    return Pair(null, e.message.toString())
                }
            }

            // Runs even when transformStr is null, in which case the result is a pure scaling
            // matrix; postScale puts it after every parsed function.
            matrix.postScale(
                1f.convertXToVP(viewBox, canvas),
                convertYToVP(1f, viewBox, canvas)
            )

            return Pair(matrix, null)
        }
    }
}
