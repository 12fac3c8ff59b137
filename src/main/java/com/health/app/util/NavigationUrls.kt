package com.health.app.util

import com.welmevel.mhealthfairview.enums.NavigationFeature

/**
 * In-app deep links (mhfvhttp://<route>) of the screens a feature opens; the navigation graphs
 * declare the same links on their destinations.
 */
object NavigationUrls {
    private val urls = mapOf(
        NavigationFeature.URGENT_CARE_WAIT_TIMES to "mhfvhttp://urgentcarewaittimes"
    )

    fun urls(): Map<NavigationFeature, String> = urls
}
