package com.brivitra.patientengagement.core.images

/**
 * An image source whose downloaded image [ImageLoader] keeps in its memory cache.
 */
interface ICacheableImageDataSource : IImageDataSource {

    /**
     * Whether [other] names the same cached image as this source: both have the same non-blank
     * cache key.
     */
    fun matchesDataSource(other: ICacheableImageDataSource?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        val key = ImageLoader.getCacheKey(this)
        return !key.isNullOrBlank() && key == ImageLoader.getCacheKey(other)
    }
}

/**
 * A cacheable source for the image at the URL [getImageURL] gives.
 */
fun ICacheableImageDataSource(getImageURL: () -> String?): ICacheableImageDataSource =
    object : ICacheableImageDataSource {
        override val imageURL: String?
            get() = getImageURL()
    }
