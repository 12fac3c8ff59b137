/*
 * Wraps the AndroidX toBitmap extension so callers can turn a VectorDrawable into a Bitmap through
 * a companion function.
 */
package com.brivitra.patientengagement.core.utilities

import android.graphics.Bitmap
import android.graphics.drawable.VectorDrawable

import androidx.core.graphics.drawable.toBitmap

class BitmapUtilExtensions {
    companion object {
        fun vectorDrawableToBitmap(vectorDrawable: VectorDrawable): Bitmap {
            return vectorDrawable.toBitmap()
        }
    }
}
