package com.brivitra.patientengagement.core.session.theme

import android.graphics.Bitmap
import com.brivitra.patientengagement.core.images.ImageLoader

/**
 * The basic interface for a class that provides branded assets to populate the app's theme.
 */
interface IBrandedAssetsProvider {


    fun getRelativeBaseImageDirectory(): String

    fun getRelativeHeaderBackgroundImageUrl(): String

    fun getWebsiteUrl(): String

    fun hasAcordexLicense(): Boolean


    /**
     * All contained assets that can be loaded may be loaded in this method
     */
    fun precacheDataIfNeeded()

    /**
     * This method loads an image based on a specific key.
     */
    fun getImageForKey(key: String?,
                       listener: ImageLoader.ILoadingListener) {
        // Default for providers with no image source: the listener always gets a failure and never
        // a success, so callers must treat onFailure as a normal outcome.
        listener.onFailure()
    }

    /**
     * Synchronously gets an image from local resources such as a cached bitmap.
     */
    fun getImageForKeyFromLocal(key: String?): Bitmap? = null

}
