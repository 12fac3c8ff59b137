package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import androidx.compose.runtime.l0
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import kotlin.m

internal class BroadcastReceiverDisposable(private val context: Context, private val receiver: m) :
    l0 {
    /**
     * Unregisters on dispose, passing the receiver through
     * OrgTermsConditionsView.registeredReceiver first.
     */
    override fun dispose() {
        BroadcastManager.unregisterReceiver(context, OrgTermsConditionsView.registeredReceiver(receiver))
    }
}
