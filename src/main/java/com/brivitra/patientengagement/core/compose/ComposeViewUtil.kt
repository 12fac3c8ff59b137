package com.brivitra.patientengagement.core.compose

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compat.getDrawableTypeCompat

/**
* The placeholder for bitmap.
* Returns a bitmap version of [R.drawable.beaker] only in inspection mode
* (for example in previews); otherwise this returns null.
*/
val placeholderBitmap: Bitmap?
    @Composable
    get() {
        val context = LocalContext.current
        val drawable = context.getDrawableTypeCompat(R.drawable.beaker, BitmapDrawable::class.java)
        // A bitmap and inspection mode are both required, so a running app always gets null here,
        // even when the drawable loads.
        return if (drawable?.bitmap != null && LocalInspectionMode.current) drawable.bitmap else null
    }
