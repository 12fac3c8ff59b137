package com.health.app.mock.notification

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.health.patientportal.mock.MockData
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.welmevel.mhealthfairview.notification.NotificationScheduler
import com.welmevel.mhealthfairview.util.AssetReader
import com.welmevel.mhealthfairview.util.parseJson
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent

/**
 * Test double for NotificationScheduler. It never posts a system notification; it hands the
 * current user's NotificationDetails, read from that user's notification asset in MockData, to
 * the registered listener instead, or fixed counts when the user has no such asset.
 */
class MockNotificationService: NotificationScheduler, KoinComponent {

    var pendingListener: NotificationPermissionListener? = null

    private val utilityLazy by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AssetReader>()
    }


    override fun clearNotifications() {}
    override fun scheduleNotifications(notificationMockImpl: NotificationScheduler, context: Context) {
        // Nothing is scheduled until registerNotificationListener has stored a listener.
        val listener = pendingListener ?: return

        //  Deliver mock details after a 2 second delay
        Handler(Looper.getMainLooper())
            .postDelayed({ deliverMockDetails(listener, currentUserDetails()) }, DELAY_MILLIS)
    }

    override fun registerNotificationListener(
        notificationMockImpl: NotificationScheduler,
        context: Context,
        listener: NotificationPermissionListener
    ) {
        pendingListener = listener
        // Registering delivers once right away, and each later scheduleNotifications call delivers
        // again after DELAY_MILLIS on the main thread.
        deliverMockDetails(listener, currentUserDetails())
    }

    private fun currentUserDetails(): NotificationDetails? =
        UserSessionManager.currentContext?.id
            ?.let { MockData.notificationFiles[it] }
            ?.let { utilityLazy.readAsset(it) }
            ?.let { it.parseJson(NotificationDetails::class.java) as? NotificationDetails }


    companion object{
        const val DELAY_MILLIS = 2_000L

        private fun deliverMockDetails(listener: NotificationPermissionListener, details: NotificationDetails?) {
            listener.onNotificationReceived(
                details ?: NotificationDetails(9,2,3,3,3,1)
            )
        }
    }
}
