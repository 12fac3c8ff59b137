package epic.mychart.android.library.general.theme

import com.brivitra.patientengagement.core.session.theme.ThemeImageLoader

/**
 * Where a brand's images live on the organization's website: the website and the image directory
 * under it. The image loader reads the brand's SVG library from that directory; it is made when it
 * is first asked for.
 */
class BrandingPaths(private val websiteUrl: String, private val baseImageDirectory: String) {
    private var imageLoader: ThemeImageLoader? = null

    /** @return The loader of the brand's SVG library, or null while either path is blank. */
    fun getDebugImageLoader(): ThemeImageLoader? {
        if (websiteUrl.isBlank() || baseImageDirectory.isBlank()) {
            return null
        }
        return imageLoader ?: ThemeImageLoader("$websiteUrl$baseImageDirectory", true).also { imageLoader = it }
    }
}
