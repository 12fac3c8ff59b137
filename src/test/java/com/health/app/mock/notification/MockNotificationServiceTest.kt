/*
 * Runs MockNotificationService on its own and through NotificationRepository, with Koin started
 * from the utility module before each test and stopped after. A listener records every
 * NotificationDetails it is handed: registering delivers the current user's notification asset
 * right away, and scheduling delivers again once the main looper runs past DELAY_MILLIS. The last
 * test checks that AlertsCallbackImpl empties AlertCache on an empty alert list. Teardown clears
 * the user session and the alert cache, since both outlive a single test.
 */
package com.health.app.mock.notification

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.health.app.data.repository.NotificationRepository
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.di.UtilityModule
import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.welmevel.mhealthfairview.model.UserContext
import com.welmevel.mhealthfairview.util.AssetReader
import com.welmevel.mhealthfairview.util.parseJson
import com.welmevel.myfairviewchart.notification.AlertCache
import com.welmevel.myfairviewchart.notification.AlertsCallbackImpl
import com.welmevel.myfairviewchart.notification.EpicNotificationSegmentImpl
import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.alerts.IWPNewMessagesAlert
import epic.mychart.android.library.api.interfaces.IWPPatient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The mock notification job: the current user's notification asset reaches the registered
 * listener, through the repository the home screen uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MockNotificationServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The order of deliveries in this list is asserted, with one entry per delivery.
     */
    private val received = mutableListOf<NotificationDetails>()
    private val listener = object : NotificationPermissionListener {
        // Permission changes are not checked here, so this does nothing.
        override fun onPermissionChanged(str: String?, permission: MHFPermission?) {}
        override fun onNotificationReceived(notificationDetails: NotificationDetails) {
            received.add(notificationDetails)
        }
    }

    @Before
    fun setUp() {
        // Koin must be stopped after each test, because startKoin fails while a Koin application
        // is already started.
        startKoin {
            androidContext(context)
            modules(UtilityModule.getUtilityModule())
        }
    }

    @After
    fun tearDown() {
        UserSessionManager.clearSession()
        // The list AlertCache returns is cleared in place, so a later test starts with no cached
        // alerts.
        AlertCache.getAlerts().clear()
        stopKoin()
    }

    /**
     * The expected value comes straight from the asset file and is compared by equality with what
     * the listener received.
     */
    private fun assetDetails(name: String) =
        AssetReader(context).readAsset(name)!!.parseJson(NotificationDetails::class.java) as NotificationDetails

    @Test
    fun registeringDeliversTheCurrentUsersNotificationsAndSchedulingDeliversAgainLater() {
        UserSessionManager.setCurrentUser(UserContext("Dana", "102", "Morgan", "Dana", null, null, ContextType.USER, careCompanion = null))
        val service = MockNotificationService()
        val repository = NotificationRepository(service)

        // Registering delivers once right away, before any looper run.
        repository.showNotificationWithListener(service, context, listener)
        val expected = assetDetails("notification/notification102.json")
        assertEquals(listOf(expected), received)

        // showNotification only schedules: nothing new arrives until the main looper runs past
        // DELAY_MILLIS, and then the same details reach the listener registered earlier.
        repository.showNotification(service, context)
        assertEquals(1, received.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MockNotificationService.DELAY_MILLIS))
        assertEquals(listOf(expected, expected), received)
    }

    @Test
    fun userWithoutANotificationAssetGetsTheFixedCounts() {
        // A user built with 404 has no matching notification asset.
        UserSessionManager.setCurrentUser(UserContext("Casey", "404", "Morgan", "Casey", null, null, ContextType.PROXY, careCompanion = null))
        val service = MockNotificationService()

        service.registerNotificationListener(service, context, listener)

        // The counts the service falls back to when no asset matches the user.
        assertEquals(listOf(NotificationDetails(9, 2, 3, 3, 3, 1)), received)
    }

    @Test
    fun schedulingBeforeAnyListenerDeliversNothing() {
        val service = MockNotificationService()

        // No user is set and no listener has been registered before scheduling.
        service.scheduleNotifications(service, context)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MockNotificationService.DELAY_MILLIS))

        assertEquals(emptyList<NotificationDetails>(), received)
    }

    @Test
    fun anEmptyRefreshClearsTheCachedAlerts() {
        // One new-messages alert with a count of 3 is cached first, so the refresh has something
        // to remove.
        AlertCache.getAlerts().add(object : IWPNewMessagesAlert {
            override fun getPatient(): IWPPatient? = null
            override fun getCount() = 3
        })

        // An empty alert list replaces the cached alerts rather than adding to them.
        AlertsCallbackImpl(EpicNotificationSegmentImpl()).onAlertsReceived(mutableListOf())

        assertEquals(emptyList<IWPAlert>(), AlertCache.getAlerts())
    }
}
