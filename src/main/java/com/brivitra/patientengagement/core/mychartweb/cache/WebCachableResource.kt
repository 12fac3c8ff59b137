/*
 * Classifies a web request into a cachable resource kind by checking its full URL string for a
 * fixed marker substring.
 */
package com.brivitra.patientengagement.core.mychartweb.cache

import android.webkit.WebResourceRequest

internal enum class WebCachableResource {
    Javascript {
        override fun matchesRequest(request: WebResourceRequest): Boolean =
            request.url.toString().contains(
                ".js"
            )
    },
    CSS {
        override fun matchesRequest(request: WebResourceRequest): Boolean =
            request.url.toString().contains(
                ".css"
            )
    },
    Bundle {
        override fun matchesRequest(request: WebResourceRequest): Boolean =
            request.url.toString().contains(
                "/bundles"
            )
    };

    /**
     * Matches anywhere in the URL, query included, so one URL can match several kinds.
     */
    abstract fun matchesRequest(request: WebResourceRequest): Boolean
}
