package com.brivitra.patientengagement.core.images

/**
 * Where an image comes from; [imageURL] is null for images that are not downloaded.
 */
interface IImageDataSource {
    val imageURL: String?
}
