package com.brivitra.patientengagement.core.mychartweb.cache

import android.webkit.WebResourceResponse
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import java.util.Calendar
import java.util.Date

/**
 * Class for managing a web resource
 */
data class WebResourceConfig(
    val forRequestUrl: String,
    val mimeType: String,
    val encoding: String,
    val code: Int,
    val message: String,
    val headers: Map<String, String>,
    val guid: String,
    val loadedResourceISO: String
) {
    /**
     * This config serialized as a JSON string
     */
    val jsonString: String
        get() = GsonUtil.getGson().toJson(this)

    /**
     * Recreates the saved web response
     * @param bodyString The body of the response
     * @return The converted resource as a WebResourceResponse instance
     */
    fun getResponse(bodyString: String): WebResourceResponse =
        WebResourceResponse(
            mimeType,
            encoding,
            code,
            message.ifBlank { code.toString() },
            headers,
            bodyString.byteInputStream()
        )

    /**
     * Get the expiration date of the response, as determined by the Cache-Control header. If a Cache-Control header was not provided, or if the Cache-Control header does not specify a max-age for the response, this method will return null.
     * @return Returns the response's expiration date, or null if not available
     */
    val cacheExpiration: Date? get() {
        // Only the first directive containing "max-age" is used. For example, "public,
        // max-age=600" loaded at 10:00:00 expires at 10:10:00. A space around "=" makes the value
        // unparsable and gives null.
        return getCacheControlHeader()?.split(",")?.firstOrNull { directive ->
            directive.trim().contains("max-age")
        }?.run {
            this.split("=").let { maxAgeTokens ->
                if (maxAgeTokens.size == 2) {
                    // A zero, negative or non-numeric max-age gives null.
                    maxAgeTokens[1].toIntOrNull()?.let { maxAge ->
                        if (maxAge > 0) {
                            val expirationDate = Calendar.getInstance()
                            expirationDate.time =
                                DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(
                                    loadedResourceISO
                                )
                            expirationDate.add(Calendar.SECOND, maxAge)
                            return@run expirationDate.time
                        }
                    }
                }
                // This returns from getCacheExpiration itself, not just from the lambda.
                return null
            }
        }
    }

    /**
     * Get whether the response contains private data input, as determined by the Cache-Control header. If a Cache-Control header was not provided, or if the Cache-Control header specifies that the response should not be stored in any cache, the response will be marked not to be cached in RAM or on disk. If the response contains the private value in the Cache-Control header, it will be marked not to be cached on disk.
     * @return The cache setting for the response
     */
    val cacheType: CacheType get() {
        // With no Cache-Control header the response is never cached.
        val cacheDirectives = this.getCacheControlHeader()?.split(",")?.map { directive ->
            directive.trim()
        }
            ?: return CacheType.NoCache

        // The order of these checks matters. no-cache and no-store win over private, so "private,
        // no-store" is NoCache. Directives must match exactly after trimming, so "max-age=0" alone
        // still gives FullCache.
        return when {
            "no-cache" in cacheDirectives -> CacheType.NoCache
            "no-store" in cacheDirectives -> CacheType.NoCache
            "private" in cacheDirectives -> CacheType.PrivateRAMOnly
            else -> CacheType.FullCache
        }
    }

    /**
     * Header names are compared without regard to case, and the first matching key wins.
     */
    private fun getCacheControlHeader(): String? =
        this.headers.keys.firstOrNull { key ->
            key.equals("cache-control", ignoreCase = true)
        }?.let { cacheControlHeaderKey ->
            this.headers[cacheControlHeaderKey]
        }
}
