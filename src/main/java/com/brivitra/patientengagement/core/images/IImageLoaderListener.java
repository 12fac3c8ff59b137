package com.brivitra.patientengagement.core.images;

import android.graphics.drawable.BitmapDrawable;

/**
 * Told whether an image from a data source loaded.
 */
public interface IImageLoaderListener {

    void onImageLoaded(BitmapDrawable image, IImageDataSource source);

    void onImageLoadFailed(IImageDataSource source);
}
