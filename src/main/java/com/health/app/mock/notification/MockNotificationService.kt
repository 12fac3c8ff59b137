package com.health.app.mock.notification

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.welmevel.mhealthfairview.notification.NotificationScheduler
import com.welmevel.mhealthfairview.util.AssetReader
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent

/**
 * Test double for NotificationScheduler. It never posts a system notification; it hands the same
 * fixed NotificationDetails to the registered listener instead.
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
            .postDelayed({ deliverMockDetails(listener) }, DELAY_MILLIS)
    }

    override fun registerNotificationListener(
        notificationMockImpl: NotificationScheduler,
        context: Context,
        listener: NotificationPermissionListener
    ) {
        pendingListener = listener
        // Registering delivers once right away, and each later scheduleNotifications call delivers
        // again after DELAY_MILLIS on the main thread.
        deliverMockDetails(listener)
    }


    companion object{
        const val DELAY_MILLIS = 2_000L

        private fun deliverMockDetails(listener: NotificationPermissionListener) {
            listener.onNotificationReceived(
                NotificationDetails(9,2,3,3,3,1)
            )
        }
    }
}
