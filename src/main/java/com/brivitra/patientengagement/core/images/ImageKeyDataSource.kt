/*
 * Resolves an image key to a drawable resource in the app's own package once, during construction,
 * and exposes the result as a fallback bitmap with no URL. Lookup tries the main key first, then
 * the default key if it is not blank, and tints whichever image is found; if neither resolves, the
 * fallback bitmap is null.
 */
package com.brivitra.patientengagement.core.images

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable

import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.UiUtil
import com.brivitra.patientengagement.core.utilities.color.ColorUtil

/**
 * This has a hard coded image key, so it can only be used to read images from a Drawable resource.
 */
class ImageKeyDataSource(context: Context, imageKey: String, defaultImageKey: String?, tint: Int?) : IImageDataSource {
    companion object {
        private fun getBitmapFromKey(context: Context, key: String, defaultImageKey: String?, tint: Int?) : BitmapDrawable? {
            val imageFromKey = getIconFromImageKey(context, key)
            if (imageFromKey != null) {
                if (tint != null) {
                    // A tint that ColorUtil cannot turn into a colour falls back to black, so the
                    // image is still tinted.
                    imageFromKey.setTint(ColorUtil.getColorOrNull(context, tint) ?: Color.BLACK)
                }
                return imageFromKey
            }

            // The default key is consulted only when the main key produced no drawable.
            if (!defaultImageKey.isNullOrBlank()) {
                getIconFromImageKey(context, defaultImageKey)?.let { imageFromDefaultKey ->
                    if (tint != null) {
                        imageFromDefaultKey.setTint(
                            ColorUtil.getColorOrNull(
                                context,
                                tint
                            ) ?: Color.BLACK
                        )
                    }
                    return imageFromDefaultKey
                }
            }

            return null
        }

        private fun getIconFromImageKey(context: Context, imageKey: String) : BitmapDrawable? {
            // Blank keys are rejected before the resource lookup.
            if (StringUtils.isNullOrWhiteSpace(imageKey)) {
                return null
            }

            // getIdentifier returns 0 when no drawable of that name exists, which yields null
            // here.
            val drawableID = context.resources.getIdentifier(imageKey, "drawable", context.packageName)
            return if (drawableID != 0) UiUtil.drawableToBitmapDrawable(context, drawableID) else null
        }
    }

    val imageKey: String
    val fallbackBitmap: BitmapDrawable?

    override val imageURL: String?
        get() = null

    init {
        this.imageKey = imageKey
        // Resolution is eager, and the context is not stored as a property, so it is used only
        // during construction.
        fallbackBitmap = getBitmapFromKey(context, imageKey, defaultImageKey, tint)
    }
}
