/*
 * Parses SVG translate(tx) or translate(tx ty) and pre-applies the shift to a Matrix. A missing or
 * unparsed ty counts as 0, so translate(5) moves only along x.
 */
package com.brivitra.patientengagement.svgrasterizer.transforms

import android.graphics.Matrix

class TranslateTransform(parameters: String): Transform() {
    var x: Float? = null
    var y: Float? = null

    init {
        // Three or more tokens throw here; TransformHelper turns the exception into an error
        // message.
        val tokens = parameters.split(Regex("[\\s,]+"))
        when (tokens.size) {
            1 -> {
                x = tokens[0].toFloatOrNull()
            }
            2 -> {
                x = tokens[0].toFloatOrNull()
                y = tokens[1].toFloatOrNull()
            }
            else -> {
                throw Exception("Invalid Translate Parameters")
            }
        }
    }

    override fun transform(matrix: Matrix): Pair<Matrix?, String?> {
        // Only an unparsed tx yields an error result.
        x?.let { x ->
            matrix.preTranslate(
                x,
                y ?: 0f
            )
        } ?: run {
            return Pair(null, "Invalid parameters for Translate")
        }

        return Pair(matrix, null)
    }
}
