/*
 * Enumerates web session modes, each holding the mode string sent with it, its last path segments
 * and a set of ignored path segments. Modes that may cache a redirect URL share one companion map,
 * which clearCachedDirectUrls empties for every mode.
 */
package com.brivitra.patientengagement.core.mychartweb

internal enum class WebSessionMode(val mode: String, val lastPathSegments: Array<String>, private val canCacheDirectUrl: Boolean, vararg segments: String) {
    INIT_MODE("keepalive", arrayOf("inside.asp", "keepalive"), false, "communityCookieCheck.asp", "mobilepassthrough", "dojump"),
    LOGOUT("logout", arrayOf("default.asp", "login"), false, "bye.asp"),
    KEEP_ALIVE("keepalive", arrayOf("keepalive"),true),
    KEEP_ALIVE_ASP("keepaliveasp", arrayOf("keepalive.asp"),true),
    PROXY_SWITCH("proxyswitch", arrayOf("inside.asp", "keepalive"), false, "communityCookieCheck.asp", "mobilepassthrough", "dojump");

    val ignorePathSegments: Set<String>

    init {
        ignorePathSegments = segments.toSet()
    }

    companion object {
        private val _cachedDirectUrls: HashMap<String, String> = hashMapOf()
        @JvmStatic
        fun clearCachedDirectUrls() {
            _cachedDirectUrls.clear()
        }
    }

    fun cacheDirectUrl(url: String) {
        if (canCacheDirectUrl) {
            // The key is the mode string, not the enum entry, so INIT_MODE and KEEP_ALIVE share
            // the key "keepalive", and a URL cached by KEEP_ALIVE is also returned by
            // INIT_MODE.cachedRedirectURL.
            _cachedDirectUrls[mode] = url
        }
    }
    val cachedRedirectURL: String? get() = _cachedDirectUrls[mode]

    fun isKeepAlive() = this == KEEP_ALIVE ||  this == KEEP_ALIVE_ASP
}
