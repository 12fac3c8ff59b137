package com.brivitra.patientengagement.core.images

/**
 * An image source whose downloaded image [ImageLoader] keeps in its memory cache.
 */
interface ICacheableImageDataSource : IImageDataSource

/**
 * A cacheable source for the image at the URL [getImageURL] gives.
 */
fun ICacheableImageDataSource(getImageURL: () -> String?): ICacheableImageDataSource =
    object : ICacheableImageDataSource {
        override val imageURL: String?
            get() = getImageURL()
    }
