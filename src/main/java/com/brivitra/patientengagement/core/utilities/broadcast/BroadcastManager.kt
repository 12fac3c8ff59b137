/*
 * Wraps the platform broadcast calls so that every send is limited to the app's own package and
 * every registration is non-exported. When the application API reports an internal build, each
 * registered receiver is replaced by a forwarding wrapper. debugReceiverMap links the caller's
 * receiver to that wrapper so unregisterReceiver can find the object the platform actually holds.
 * Unregistration checks the map whatever the current mode, so a receiver is always unregistered as
 * the object that was registered.
 */
package com.brivitra.patientengagement.core.utilities.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

/**
 * Provides local broadcast registration/unregistration/send capabilities. In internal builds, registered
 * receivers are wrapped in debug receivers.
 *
 * **Notice:**
 * The ability to register a `broadcastReceiver` on an `intentFilter` is the responsibility of the caller.
 *
 * **Always `unregister` all `broadcastReceivers`.**
 */
object BroadcastManager {

    /**
     * Holds one wrapper per caller receiver. An entry is added on the first debug-mode
     * registration and removed only by unregisterReceiver.
     */
    @get:Synchronized
    private val debugReceiverMap: MutableMap<BroadcastReceiver, BroadcastReceiver> by lazy {
        mutableMapOf()
    }

    /**
     * Returns the sticky intent the platform hands back for the filter, or null. Registering the
     * same receiver again in debug mode reuses its existing wrapper instead of creating a second
     * one.
     */
    @JvmStatic
    fun registerLocalReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? {
        return ContextCompat.registerReceiver(
            context,
            if (debugMode) {
                getOrCreateDebugReceiver(receiver)
            } else {
                receiver
            },
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    @JvmStatic
    fun registerLocalReceiver(context: Context, receiver: BroadcastReceiver, action: String): Intent? {
        return registerLocalReceiver(
            context,
            receiver,
            intentFilterOf(action)
        )
    }

    /**
     * @see Context.unregisterReceiver
     */
    @JvmStatic
    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver?) {
        // If a wrapper is mapped, it is unregistered and its entry removed; otherwise the receiver
        // itself is unregistered. A null receiver with no entry does nothing.
        receiver.getAndPopDebugReceiverOrDefault()?.let { registeredReceiver ->
            runCatching {
                context.unregisterReceiver(registeredReceiver)
            }.onFailure { thrownObject ->
                when (thrownObject) {
                    is IllegalArgumentException -> {
                        // swallow, unless in debug mode
                        Log.getStackTraceString(thrownObject).let { stackTrace ->
                            "Caught exception while unregistering $receiver:\n$stackTrace"
                        }

                        // An IllegalArgumentException, as thrown for a receiver that is not
                        // registered, is ignored in normal builds but rethrown in internal ones.
                        // Any other throwable always propagates.
                        if (debugMode) {
                            throw thrownObject
                        }
                    }
                    // "rethrow"
                    else -> throw thrownObject
                }
            }
        }
    }

    private fun BroadcastReceiver?.getAndPopDebugReceiverOrDefault(): BroadcastReceiver? {
        // The entry is removed before the platform call runs, so it is gone even if unregistering
        // then throws.
        return debugReceiverMap[this]?.also {
            debugReceiverMap.remove(this)
        } ?: this
    }

    @JvmStatic
    fun sendLocalBroadcast(context: Context, intent: Intent) {
        // Restricts delivery to components of this app's package. This changes the caller's intent
        // object in place.
        intent.setPackage(context.applicationContext.packageName)
        @Suppress("LocalBroadcast")
        context.sendBroadcast(intent)

        if (debugMode) {
            intent.onDebugModeBroadcastSent()
        }
    }

    @JvmStatic
    fun sendLocalBroadcast(context: Context, action: String) {
        sendLocalBroadcast(context, Intent(action))
    }

    /**
     * A null receiverPermission means receivers need no permission to get the broadcast.
     */
    @JvmStatic
    fun sendLocalOrderedBroadcast(context: Context, intent: Intent, receiverPermission: String? = null) {
        intent.setPackage(context.applicationContext.packageName)
        @Suppress("LocalBroadcast")
        context.sendOrderedBroadcast(intent, receiverPermission)

        if (debugMode) {
            intent.onDebugModeBroadcastSent()
        }
    }

    @JvmStatic
    fun sendLocalOrderedBroadcast(context: Context, action: String, receiverPermission: String? = null) {
        sendLocalOrderedBroadcast(context, Intent(action), receiverPermission)
    }

    private fun getOrCreateDebugReceiver(broadcastReceiver: BroadcastReceiver): BroadcastReceiver {
        // Stores the new wrapper under the caller's receiver before returning it, so the later
        // lookup on unregister returns this same object.
        return debugReceiverMap[broadcastReceiver] ?: object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The caller's receiver works on this broadcast's pending result, so it can set
                // results, abort or goAsync; one it took with goAsync is no longer finished here.
                broadcastReceiver.pendingResult = pendingResult
                broadcastReceiver.onReceive(context, intent)
                pendingResult = broadcastReceiver.pendingResult
                if (debugMode) {
                    broadcastReceiver.onDebugModeBroadcastReceived(intent)
                }
            }
        }.also { debugReceiver ->
            debugReceiverMap[broadcastReceiver] = debugReceiver
        }
    }

    private fun BroadcastReceiver.onDebugModeBroadcastReceived(intent: Intent) {
        """
                RECEIVED broadcast
                    RECEIVER: $this
                    INTENT: $intent
                    ACTION: ${intent.unwrapAction()}
            """.trimIndent()
    }

    private fun Intent.onDebugModeBroadcastSent() {
        """
                SENT broadcast
                    INTENT: $this
                    ACTION: ${unwrapAction()}
            """.trimIndent()
    }

    private const val logCatTag = "MyChartBroadcastManager"

    /**
     * Re-evaluated on every access. It is false when no application API is available or its
     * internal-build flag is not true.
     */
    private val debugMode: Boolean
        get() = ComponentAPIProvider.get(
            ComponentAPIKey.Application,
            IApplicationComponentAPI::class.java
        )?.isInternalBuild == true
}
