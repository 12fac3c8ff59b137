package com.brivitra.patientengagement.authentication.login.utilities

import android.graphics.drawable.BitmapDrawable
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener

/**
 * Listener for the person photos preloaded after login: loading them fills the image cache, so
 * nothing more is done with the result.
 */
internal class PhotoLoadListener : IImageLoaderListener {
    override fun onImageLoaded(image: BitmapDrawable?, source: IImageDataSource?) {}

    override fun onImageLoadFailed(source: IImageDataSource?) {}
}
