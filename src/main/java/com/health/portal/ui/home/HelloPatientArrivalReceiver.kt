package com.health.portal.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receiving an arrival broadcast has no effect in this receiver.
 */
class HelloPatientArrivalReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // arrival broadcasts are received but need no handling here
    }
}
