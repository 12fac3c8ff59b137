package com.brivitra.patientengagement.onboarding.views

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

internal class BroadcastReceiverDisposable(private val context: Context, private val receiver: Lazy<BroadcastReceiver>) :
    DisposableEffectResult {
    /**
     * Unregisters on dispose the receiver that the lazy delegate registered, so the instance
     * removed is the one that was registered.
     */
    override fun dispose() {
        BroadcastManager.unregisterReceiver(context, receiver.value)
    }
}
