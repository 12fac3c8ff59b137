package epic.mychart.android.library.api.classes

import android.content.Context
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.general.DeepLinkManager

/**
 * Public entry point for opening deep links.
 */
object WPAPIDeepLinkManager {
    /** Opens the feature the deep link url names. */
    @JvmStatic
    fun execute(context: Context, url: String): WPAPIDeepLinkExecuteResult =
        DeepLinkManager.executeUrl(context, url)
}
