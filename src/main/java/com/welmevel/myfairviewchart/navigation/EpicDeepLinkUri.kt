package com.welmevel.myfairviewchart.navigation

import android.net.Uri
import com.welmevel.mhealthfairview.navigation.NavigationLink

/**
 * An app link (mhfvhttp://<route>) as the library reads it: the same route under the library's
 * epichttp scheme. A link without a route resolves to null.
 */
class EpicDeepLinkUri(uri: Uri) : NavigationLink(uri) {

    override fun resolveUri(): Uri? {
        val link = getUri()
        if (link.authority.isNullOrEmpty()) return null
        return link.buildUpon().scheme(EPIC_SCHEME).build()
    }

    private companion object {
        const val EPIC_SCHEME = "epichttp"
    }
}
