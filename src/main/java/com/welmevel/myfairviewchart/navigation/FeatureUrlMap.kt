package com.welmevel.myfairviewchart.navigation

import com.welmevel.mhealthfairview.enums.NavigationFeature

/**
 * The library activity behind each feature whose access is checked per person.
 */
object FeatureUrlMap {
    private val urls = mapOf(
        NavigationFeature.MY_HEALTH_DIARY to "epichttp://healthdiary",
        NavigationFeature.CARE_COMPANION to "epichttp://carecompanion"
    )

    fun getUrls(): Map<NavigationFeature, String> = urls
}
