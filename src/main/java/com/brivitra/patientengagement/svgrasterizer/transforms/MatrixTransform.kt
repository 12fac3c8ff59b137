/*
 * Parses the six numbers of an SVG matrix(a b c d e f) transform and pre-multiplies them onto a
 * given Matrix. Parsing happens in the constructor. A token that is not a number is stored as null
 * and is only reported as an error when transform runs.
 */
package com.brivitra.patientengagement.svgrasterizer.transforms

import android.graphics.Matrix

class MatrixTransform(parameters: String): Transform() {
    var a: Float? = null
    var b: Float? = null
    var c: Float? = null
    var d: Float? = null
    var e: Float? = null
    var f: Float? = null

    init {
        // Splits on single spaces only, so exactly six tokens are needed: "1, 0, 0, 1, 0, 0" works
        // once the trailing commas are trimmed, but "1,0,0,1,0,0" is one token and throws.
        val tokens = parameters.split(" ")
        if(tokens.size != 6) throw Exception("Invalid Matrix Parameters")
        a = tokens[0].trimTrailingComma().toFloatOrNull()
        b = tokens[1].trimTrailingComma().toFloatOrNull()
        c = tokens[2].trimTrailingComma().toFloatOrNull()
        d = tokens[3].trimTrailingComma().toFloatOrNull()
        e = tokens[4].trimTrailingComma().toFloatOrNull()
        f = tokens[5].trimTrailingComma().toFloatOrNull()
    }

    override fun transform(matrix: Matrix): Pair<Matrix?, String?> {
        if (a == null ||
            b == null ||
            c == null ||
            d == null ||
            e == null ||
            f == null
            ) return Pair(null, "Invalid parameters for Matrix")

        val preMat = Matrix()
        // setValues takes row-major order, so SVG's column vectors (a,b), (c,d) and (e,f) become
        // the rows [a c e], [b d f] and [0 0 1].
        val preMatMat = floatArrayOf(
            a ?: 0f, c ?: 0f, e ?: 0f,
            b ?: 0f, d ?: 0f, f ?: 0f,
            0f, 0f, 1f
        )
        preMat.setValues(preMatMat)
        // preConcat makes this matrix act on points before the transforms already in matrix,
        // matching SVG's order within a transform list.
        matrix.preConcat(preMat)

        return Pair(matrix, null)
    }

    private fun String.trimTrailingComma(): String {
        return this.dropLastWhile { c -> c == ',' }
    }
}
