package com.health.ddmfv.analytic

/**
 * The parameters of the last screen view logged through [AnalyticsTracker.logScreenView]: a
 * bottom sheet reads them when it loads and logs that screen view again when it is dismissed,
 * since the screen beneath it shows again.
 */
object AnalyticsParams {
    /** Screen name of the last screen view. */
    var eventCategory: String? = null

    /** Screen class of the last screen view. */
    var eventAction: String? = null

    /** Page category of the last screen view. */
    var eventLabel: String? = null

    /** The isPrimary detail of the last screen view. */
    var eventValue: String? = null
}
