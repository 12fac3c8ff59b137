package com.welmevel.myfairviewchart.notification

import epic.mychart.android.library.api.alerts.IWPAlert

/**
 * The alerts last received for the user's patients; the notification counts are read from it.
 */
object AlertCache {
    private val alerts: MutableList<IWPAlert> = ArrayList()

    @JvmStatic
    fun getAlerts(): MutableList<IWPAlert> = alerts
}
