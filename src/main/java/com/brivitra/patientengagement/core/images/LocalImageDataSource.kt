/*
 * Wraps an image already held in memory, so it needs no download and its imageURL is always null.
 * The secondary constructor first turns a drawable resource into a BitmapDrawable through UiUtil.
 */
package com.brivitra.patientengagement.core.images

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * An image that is already on the device.
 */
class LocalImageDataSource(val localImage: BitmapDrawable?) : IImageDataSource {

    constructor(context: Context, @DrawableRes drawableId: Int) : this(UiUtil.drawableToBitmapDrawable(context, drawableId))

    override val imageURL: String?
        get() = null
}
