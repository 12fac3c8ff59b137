package com.health.ddmfv.analytic

import android.os.Bundle
import org.koin.core.KoinComponent

/** Bridge between the app and the analytics backend; every call is currently a no-op. **/
object AnalyticsSink : KoinComponent {
    @Suppress("UNUSED_PARAMETER")
    fun setAnalyticsEnabled(analyticsEnabled: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun setUserType(userType: String) {
    }

    /**
     * This takes the raw event string, so callers pass EventName.value rather than the enum.
     */
    @Suppress("UNUSED_PARAMETER")
    fun trackEvent(eventName: String, param: Bundle) {
    }
}
