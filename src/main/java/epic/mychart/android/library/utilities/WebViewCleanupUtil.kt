package epic.mychart.android.library.utilities

import android.webkit.CookieManager
import android.webkit.WebStorage

/**
 * Cleans up after a web view that showed a site of the organization: the site's cookies expire,
 * so the next web view signs in again, and its stored web data can be dropped as well.
 */
object WebViewCleanupUtil {

    /**
     * Expires every cookie the web views hold for [baseUrl] (scheme and host); with
     * [clearStorage] the site's stored web data is deleted too. A null or empty address is left
     * alone.
     */
    @JvmStatic
    fun cleanUp(baseUrl: String?, clearStorage: Boolean) {
        if (baseUrl.isNullOrEmpty()) {
            return
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.getCookie(baseUrl)?.split(';')?.forEach { cookie ->
            val name = cookie.substringBefore('=').trim()
            if (name.isNotEmpty()) {
                cookieManager.setCookie(baseUrl, "$name=; Max-Age=0")
            }
        }
        cookieManager.flush()
        if (clearStorage) {
            WebStorage.getInstance().deleteOrigin(baseUrl)
        }
    }
}
