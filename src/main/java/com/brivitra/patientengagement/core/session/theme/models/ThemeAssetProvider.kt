/*
 * Exposes theme-configured branding assets (URLs, base image directory, icon library, license
 * flag) and routes icon requests to a ThemeImageLoader built from the website URL plus the
 * relative image directory. The loader is created during construction only for orgs in the
 * preferred list, reusing the previous provider's loader when it matches. Otherwise getImageLoader
 * creates it lazily. Icon lookups pass through getRealImageKey and the isUsingSVGRasterizer
 * switch. While that switch returns false, getImageForKey always reports failure and
 * getImageForKeyFromLocal always returns null.
 */
package com.brivitra.patientengagement.core.session.theme.models

import android.graphics.Bitmap
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.session.theme.IBrandedAssetsProvider
import com.brivitra.patientengagement.core.session.theme.ThemeImageLoader
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * Class for the config-driven icons.
 */
class ThemeAssetProvider(themeSettings: ThemeSettings, oldAssetProvider: IBrandedAssetsProvider?, isOrgInPreferredList: Boolean): IBrandedAssetsProvider, Serializable {
    //region members
    private val assets: ThemeAssets? = themeSettings.assets
    /**
     * Transient, so a deserialized provider starts with no loader; getImageLoader rebuilds it on
     * demand, but precacheDataIfNeeded and getImageLoaderDebug read this field directly and see
     * null until then.
     */
    @Transient
    private var imageLoader: ThemeImageLoader? = null
    //endregion

    init {
        // Relies on assets being assigned above this block; declared below it, the directory and
        // URL getters would read null and no loader would be built.
        if (isOrgInPreferredList) {
            initImageLoader(oldAssetProvider)
        }
    }

    //region helper properties and methods
    private fun getBaseImageDirectory(): String {
        // Plain concatenation with no separator added: websiteUrl "W" and baseImageDirectory "D/"
        // give "WD/", so any slash must come from the config.
        return "${getWebsiteUrl()}${getRelativeBaseImageDirectory()}"
    }

    private fun getImageLoader(): ThemeImageLoader? {
        // Same blank check as initImageLoader, so a loader is never built from a partial base
        // directory.
        if (getRelativeBaseImageDirectory().isBlank() || getWebsiteUrl().isBlank()) {
            return null
        }

        if (imageLoader == null) {
            imageLoader = ThemeImageLoader(getBaseImageDirectory(), isUsingSVGRasterizer)
        }

        return imageLoader
    }

    /**
     * Key "home" with icon library "lib" yields "home_lib"; a null key, a missing library or the
     * rasterizer switch being off all give null.
     */
    private fun getRealImageKey(key: String?): String? {
        key?.let {
            assets?.iconLibrary?.let { library ->
                if (isUsingSVGRasterizer) {
                    return "${key}_$library"
                }
            }
        }

        return null
    }

    private fun initImageLoader(oldAssetProvider: IBrandedAssetsProvider?) {
        if (getRelativeBaseImageDirectory().isNotBlank() && getWebsiteUrl().isNotBlank()) {
            // Reuse the previous provider's loader when it points at the same directory
            (oldAssetProvider as? ThemeAssetProvider)?.imageLoader?.let { oldImageLoader ->
                if (oldImageLoader.matchOld(getBaseImageDirectory(), isUsingSVGRasterizer)) {
                    imageLoader = oldImageLoader
                    return
                }
            }
            imageLoader = ThemeImageLoader(getBaseImageDirectory(), isUsingSVGRasterizer)
        }
    }
    //endregion

    //region Theme SVG Rasterizer
    private val isUsingSVGRasterizer: Boolean
        get() = false
    //endregion

    //region IBrandedAssetsProvider functions
    override fun getImageForKey(key: String?, listener: ImageLoader.ILoadingListener) {
        // Every path ends in exactly one listener callback, with onFailure when the switch is off
        // or no loader can be built.
        if (isUsingSVGRasterizer) {
            val loader = getImageLoader()
            if (loader == null) {
                listener.onFailure()
            } else {
                loader.getImageForKey(getRealImageKey(key), listener)
            }
        } else {
            listener.onFailure()
        }
    }

    override fun getImageForKeyFromLocal(key: String?): Bitmap? {
        if (isUsingSVGRasterizer) {
            return getImageLoader()?.getImageForKeyFromLocal(getRealImageKey(key))
        }
        return null
    }

    /**
     * Does nothing when no loader has been created yet, such as for orgs outside the preferred
     * list or after deserialization.
     */
    override fun precacheDataIfNeeded() {
        (imageLoader as? ThemeImageLoader)?.precacheImages()
    }

    override fun getRelativeBaseImageDirectory(): String {
        return assets?.baseImageDirectory ?: ""
    }

    override fun getRelativeHeaderBackgroundImageUrl(): String {
        return assets?.headerBackgroundImage ?: ""
    }

    override fun getWebsiteUrl(): String {
        return assets?.websiteUrl ?: ""
    }

    /**
     * A missing or null flag in the config counts as no license.
     */
    override fun hasAcordexLicense(): Boolean {
        return assets?.hasAcordexLicense ?: false
    }

    /**
     * Returns the current field without triggering lazy creation, so it may be null even when
     * getImageLoader would build one.
     */
    fun getImageLoaderDebug(): ThemeImageLoader? {
        return imageLoader
    }
    //endregion

}
