/*
 * Base for transform functions: transform returns the updated matrix, or a null matrix paired with
 * an error message.
 */
package com.brivitra.patientengagement.svgrasterizer.transforms

import android.graphics.Matrix

abstract class Transform {
    abstract fun transform(matrix: Matrix): Pair<Matrix?, String?>
}
