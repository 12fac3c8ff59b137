package com.welmevel.myfairviewchart.notification

import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.alerts.WPAPIAlerts
import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.interfaces.IWPPatient

/**
 * Callback for broadcast-triggered refreshes. Failures are ignored, and no permission change is
 * reported.
 */
class AlertsCallbackImpl(private val segment: EpicNotificationSegmentImpl) : WPAPIAlerts.IWPAlertsCallback {

    override fun onAlertsReceived(alerts: MutableList<IWPAlert>) {
        // The whole cache is replaced, even by an empty result, so cleared alerts stop counting.
        AlertCache.getAlerts().clear()
        AlertCache.getAlerts().addAll(alerts)
        segment.listener?.onNotificationReceived(segment.createNotificationDetails())
    }

    override fun onAlertsFailed(requestedPatient: IWPPatient, wpError: WPAPIError) {}
}
