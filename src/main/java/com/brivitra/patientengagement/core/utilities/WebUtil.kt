package com.brivitra.patientengagement.core.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.CookieManager
import android.widget.Toast
import com.brivitra.patientengagement.core.R
import java.net.URLEncoder
import java.util.Locale

/**
 * URL, cookie and browser helpers shared by the web screens.
 */
object WebUtil {

    private const val MOBILE_OPTIMIZED_COOKIE = "MobileOptimized=1"
    private const val LOCALE_QUERY_PARAM = "lang"

    /** Schemes of the device's own apps (dialler, mail, messages, maps, store) that links may open. */
    private val trustedExternalAppSchemes = setOf("tel", "mailto", "sms", "smsto", "geo", "market")

    /**
     * Appends key=value to the url's query; with [withEncoding] the value is URL encoded first.
     */
    @JvmStatic
    @JvmOverloads
    fun addQueryParamToUrl(url: String, key: String, value: String, withEncoding: Boolean = true): String {
        val encodedValue = if (withEncoding) URLEncoder.encode(value, "UTF-8") else value
        val fragmentStart = url.indexOf('#')
        val base = if (fragmentStart >= 0) url.substring(0, fragmentStart) else url
        val fragment = if (fragmentStart >= 0) url.substring(fragmentStart) else ""
        val separator = when {
            !base.contains('?') -> "?"
            base.endsWith("?") || base.endsWith("&") -> ""
            else -> "&"
        }
        return "$base$separator$key=$encodedValue$fragment"
    }

    /**
     * Sets key to value in the url's query, replacing any value the key had (matched ignoring
     * case). Returns null for a null url.
     */
    @JvmStatic
    fun addOrUpdateQueryParamInUrl(url: String?, key: String, value: String?): String? {
        url ?: return null
        val withoutKey = removeQueryParamFromUrl(url, key)
        return addQueryParamToUrl(withoutKey, key, value ?: "")
    }

    /**
     * Removes every occurrence of [param] (matched ignoring case) from the url's query.
     */
    @JvmStatic
    fun removeQueryParamFromUrl(url: String, param: String): String {
        val queryStart = url.indexOf('?')
        if (queryStart < 0) return url
        val fragmentStart = url.indexOf('#', queryStart)
        val query = if (fragmentStart >= 0) url.substring(queryStart + 1, fragmentStart) else url.substring(queryStart + 1)
        val fragment = if (fragmentStart >= 0) url.substring(fragmentStart) else ""
        val kept = query.split("&").filter { pair ->
            pair.isNotEmpty() && !pair.substringBefore('=').equals(param, ignoreCase = true)
        }
        val base = url.substring(0, queryStart)
        return if (kept.isEmpty()) base + fragment else base + "?" + kept.joinToString("&") + fragment
    }

    /**
     * The url's query parameters, decoded; for a repeated name the first value wins.
     */
    @JvmStatic
    fun queryParametersAsDictionary(url: String?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        url ?: return result
        val uri = Uri.parse(url)
        if (uri.isOpaque) return result
        for (name in uri.queryParameterNames) {
            result[name] = uri.getQueryParameter(name) ?: ""
        }
        return result
    }

    /**
     * Adds the app's current language to the url, so the page shows in the same language.
     */
    @JvmStatic
    fun addLocaleQueryParamToUrl(context: Context?, url: String?): String? {
        url ?: return null
        val locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        return addOrUpdateQueryParamInUrl(url, LOCALE_QUERY_PARAM, locale.toLanguageTag())
    }

    /**
     * Whether the url's host is one of the allowed hosts or a subdomain of one, so the app (not
     * an outside browser) should show it.
     */
    @JvmStatic
    fun applicationShouldHandleUrlWithAllowedHosts(url: String?, allowedHosts: Collection<String>?): Boolean {
        val host = getDomainFromUrl(url) ?: return false
        allowedHosts ?: return false
        return allowedHosts.any { allowed ->
            val allowedHost = allowed.trim().lowercase(Locale.US).removePrefix("*.").removePrefix(".")
            allowedHost.isNotEmpty() && (host == allowedHost || host.endsWith(".$allowedHost"))
        }
    }

    /**
     * Whether the url's host is [host] (ignoring case); used for app links such as
     * "epichttp://passcode".
     */
    @JvmStatic
    fun doesURLStringContainHost(url: String?, host: String?): Boolean {
        if (url == null || host == null) return false
        return Uri.parse(url).host?.equals(host, ignoreCase = true) == true
    }

    /**
     * The url's host in lower case, or null when it has none.
     */
    @JvmStatic
    fun getDomainFromUrl(url: String?): String? {
        if (url.isNullOrBlank()) return null
        return Uri.parse(url.trim()).host?.lowercase(Locale.US)
    }

    /**
     * The cookies the web views hold for [domain], as a Cookie header value.
     */
    @JvmStatic
    fun getCookiesForDomain(domain: String?): String? {
        domain ?: return null
        return CookieManager.getInstance().getCookie(domain)
    }

    /**
     * Marks the site of [uri] as visited from the mobile app, so it serves its mobile layout.
     */
    @JvmStatic
    fun setMobileOptimizedCookie(uri: Uri?) {
        val host = uri?.host ?: return
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie("${uri.scheme ?: "https"}://$host", MOBILE_OPTIMIZED_COOKIE)
        cookieManager.flush()
    }

    @JvmStatic
    fun hasInternetConnection(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Whether the url opens one of the device's own apps (dialler, mail, messages, maps, store).
     */
    @JvmStatic
    fun isTrustedExternalApp(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme } ?: return false
        return trustedExternalAppSchemes.contains(scheme.lowercase(Locale.US))
    }

    /**
     * Opens the url in the device's browser.
     */
    @JvmStatic
    fun launchBrowser(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.makeText(activity, R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show()
        }
    }
}
