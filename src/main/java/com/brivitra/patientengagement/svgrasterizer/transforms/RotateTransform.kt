/*
 * Parses SVG rotate(angle) or rotate(angle cx cy), with the angle in degrees, and pre-applies the
 * rotation to a Matrix. The rotation turns around the given centre when both coordinates parsed,
 * and around the origin otherwise.
 */
package com.brivitra.patientengagement.svgrasterizer.transforms

import android.graphics.Matrix

class RotateTransform(parameters: String): Transform() {
    var angle: Float? = null
    var x: Float? = null
    var y: Float? = null

    init {
        // Splitting on runs of spaces and commas must give 1 or 3 tokens; two tokens throw, for
        // example.
        val tokens = parameters.split(Regex("[\\s,]+"))
        when (tokens.size) {
            1 -> {
                angle = tokens[0].toFloatOrNull()
            }
            3 -> {
                angle = tokens[0].toFloatOrNull()
                x = tokens[1].toFloatOrNull()
                y = tokens[2].toFloatOrNull()
            }
            else -> {
                throw Exception("Invalid Rotation Parameters")
            }
        }
    }

    override fun transform(matrix: Matrix): Pair<Matrix?, String?> {
        // If x or y failed to parse, the rotation falls back to the origin instead of reporting an
        // error; only an unparsed angle yields an error result.
        angle?.let { angle ->
            x?.let { x ->
                y?.let { y ->
                    matrix.preRotate(angle,  x, y)
                } ?: run {
                    matrix.preRotate(angle)
                }
            } ?: run {
                matrix.preRotate(angle)
            }
        } ?: run {
            return Pair(null, "Invalid parameters for Rotation")
        }

        return Pair(matrix, null)
    }
}
