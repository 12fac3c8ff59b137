/*
 * Ignores both outcomes of an image load, for callers that need an IImageLoaderListener but act on
 * neither a loaded image nor a failure.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.graphics.drawable.BitmapDrawable
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener

internal class PreloadPatientAndUserImagesListener : IImageLoaderListener {
    override fun onImageLoadFailed(source: IImageDataSource) {
        // No need to do anything
    }

    override fun onImageLoaded(image: BitmapDrawable, source: IImageDataSource) {
        // No need to do anything
    }
}
