/*
 * Base web response processor that pulls two values out of response headers: a replacement
 * authentication token and a session-affinity cookie. Subclasses call the token handler from
 * getResponse before reading the body. The handler takes the first value of the new-token header.
 * If that value is not blank and a user is present, it posts the value to that user's setToken as
 * a legacy ticket on the main thread. The affinity-cookie lookup stands apart from this and
 * returns the whole key=value pair for a caller to use.
 */
package com.brivitra.patientengagement.core.webservice.processor

import android.os.Handler
import android.os.Looper
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.annotation.TokenType

/**
 * A special [IWebResponseProcessor] implemented to consume MyChart specific headers.
 *
 * @property _context The [UserContext] used to get the current user if any.
 */
abstract class MyChartResponseProcessor<T>(context: UserContext? = null) : IWebResponseProcessor<T> {
    companion object {
        private const val NEW_TOKEN_HEADER_KEY = "X-Epic-Authenticator"

        private const val COOKIE_HEADER_KEY = "Set-Cookie"
        private const val SESSION_AFFINITY_COOKIE_KEY = "MyChartAffinity"
    }

    /**
     * Optional. When it is null, incoming tokens are ignored.
     */
    private var _context: UserContext? = context

    interface IResponseHeaderListener {
        /**
         * The listener for getting a response header after a call to [MyChartResponseProcessor.getResponse].
         *
         * @param cookie The key/value pair [String] cookie as: key=value.
         */
        fun setSessionAffinityCookie(cookie: String)
    }

    /**
     * Get a new authentication token string if available.
     *
     * @param headerFields The map of fields and values from the response.
     */
    private fun getNewAuthenticationToken(headerFields: Map<String, List<String>>?) : String? {
        // This uses a plain map lookup, so the header name must match exactly in case, unlike the
        // cookie search below. Only the first value in the list is used.
        return if (headerFields?.containsKey(NEW_TOKEN_HEADER_KEY) == true) {
            val tokenList = headerFields[NEW_TOKEN_HEADER_KEY]
            if (tokenList?.isNotEmpty() == true) tokenList[0] else null
        } else {
            null
        }
    }

    /**
     * Worked example: a "set-cookie" key holding ["a=1; Path=/, AffinityKey=xyz; HttpOnly"] (with
     * AffinityKey standing for the constant's value) is split on commas into ["a=1; Path=/", "
     * AffinityKey=xyz; HttpOnly"]. Splitting on semicolons and trimming then gives ["a=1",
     * "Path=/", "AffinityKey=xyz", "HttpOnly"]. The first item whose name contains the key,
     * ignoring case, is returned whole: "AffinityKey=xyz".
     */
    fun getSessionAffinityCookie(headerFields: Map<String, List<String>>?) : String? {
        var affinityCookie : String? = null
        headerFields?.let {
            if (it.isNotEmpty()) {
                    for ((key, value) in it) {
                        if (key.equals(COOKIE_HEADER_KEY, true)) {
                            val splitAll = mutableListOf<String>()
                            value.forEach { valueString ->
                                valueString.split(",").let { array -> splitAll.addAll(array) }
                            }
                            val splitAllSemicolon = mutableListOf<String>()
                            splitAll.forEach { valueString ->
                                valueString.split(";").let { array -> splitAllSemicolon.addAll(array) }
                            }
                            val trimmedList = splitAllSemicolon.map { valueString ->
                                valueString.trim()
                            }
                            for (cookie in trimmedList) {
                                val key = cookie.split("=").firstOrNull()
                                // The test is a contains check, not an equality check, so any
                                // cookie name that includes the key, ignoring case, counts as a
                                // match.
                                if (key?.contains(SESSION_AFFINITY_COOKIE_KEY, true) == true) {
                                    affinityCookie = cookie
                                    break
                                }
                            }

                            // The search stops after the first matching Set-Cookie key even when
                            // that key held no affinity cookie, so later entries are never
                            // examined.
                            break
                        }
                    }
                }
        }

        return affinityCookie
    }

    fun handleMyChartHeaders(headerFields: Map<String, List<String>>?) {
        getNewAuthenticationToken(headerFields)?.let {
            if (!StringUtils.isNullOrWhiteSpace(it) && _context != null && _context?.user != null) {
                // setToken runs after this method returns, and it re-reads the user at that point.
                // If the user has become null by then, nothing is stored.
                Handler(Looper.getMainLooper()).post {
                    _context?.user?.setToken(it, TokenType.MyChartLegacyTicket)
                }
            }
        }
    }
}
