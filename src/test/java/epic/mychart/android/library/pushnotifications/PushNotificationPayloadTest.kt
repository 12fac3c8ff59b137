/*
 * Robolectric tests for push handling. A subclass of the library's messaging service records what
 * its two-argument hook receives. The app's MyChartMessagingService posts notifications whose tap
 * intents carry the message data, which DeepLinkManager then runs or parks until sign-in. The push
 * settings API and detailed push are refused when no organization offers them, and
 * PushNotificationUtil decides whether a device receives pushes. PushNotificationDeepLink loads
 * its URL from a LocalWebServer while PortalSession is signed in. DeepLinkManager's pending link,
 * PortalSession and MyChartManager's server URL are process-wide, so the tests that change them
 * put them back.
 */
package epic.mychart.android.library.pushnotifications

import android.app.Notification
import android.app.NotificationManager
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2019
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.google.firebase.messaging.RemoteMessage
import com.health.ddmfv.ui.splash.SplashActivity
import com.welmevel.myfairviewchart.notification.MyChartMessagingService
import com.brivitra.patientengagement.core.pushnotifications.IEnableDetailedPushCallback
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.api.classes.WPAPIFirebaseMessagingService
import epic.mychart.android.library.api.classes.WPAPIPushNotifications
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.api.enums.WPAPIPushNotificationsStatus
import epic.mychart.android.library.api.enums.WPAPISetPushNotificationsStatusResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.deeplink.PushNotificationDeepLink
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.utilities.PushNotificationUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push messages reach the app's messaging service with the push's deep link when one can be had;
 * push settings are refused where the organization offers no push, and a device counts as
 * receiving pushes only with its ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushNotificationPayloadTest {

    /**
     * Overrides only the two-argument hook and records each message with its deep link, so a test
     * can see what the base class passed on.
     */
    private class AppMessagingService : WPAPIFirebaseMessagingService() {
        val received = mutableListOf<Pair<RemoteMessage, IWPDeepLink?>>()

        override fun onMessageReceived(remoteMessage: RemoteMessage, deepLinkIfAvailable: IWPDeepLink?) {
            received += remoteMessage to deepLinkIfAvailable
        }
    }

    @Test
    fun signedOutMessageIsForwardedAtOnceWithoutDeepLink() {
        // Created directly, without a service lifecycle, and with no one signed in.
        val service = AppMessagingService()
        // The payload names a deeplink, yet the test expects none to be forwarded.
        val message = RemoteMessage.Builder("sender")
            .addData("payload", """{"customerID":"1-1-7","notificationID":"9","deeplink":"epichttp://scheduling"}""")
            .build()

        // The one-argument overload from the base class; the assertions that follow run right
        // after it returns, so the forward happens synchronously.
        service.onMessageReceived(message)

        assertEquals(1, service.received.size)
        // assertSame: the hook got the very message object that was passed in.
        assertSame(message, service.received[0].first)
        assertNull(service.received[0].second)
    }

    @Test
    fun pushSettingsAreRefusedWithoutThePushFeature() {
        val answers = PushAnswers()

        // No session or organization is set up, so both calls below report NOT_SUPPORTED to the
        // listener.
        WPAPIPushNotifications.getPushNotificationsStatus(answers)
        WPAPIPushNotifications.setPushNotificationsStatus(RuntimeEnvironment.getApplication(), answers, true)
        assertEquals(WPAPIPushNotificationsStatus.NOT_SUPPORTED, answers.status)
        assertEquals(WPAPISetPushNotificationsStatusResult.NOT_SUPPORTED, answers.result)

        // Detailed push needs a signed-in organization that offers it.
        var failed = false
        // Passes null for the second argument; the callback only sets a flag.
        DetailedPushNotifications.setDetailedPushEnabled(RuntimeEnvironment.getApplication(), null, true, object : IEnableDetailedPushCallback {
            override fun onSuccess() {}

            override fun onFailure() {
                failed = true
            }
        })
        // Checked right after the call, so the failure is reported before setDetailedPushEnabled
        // returns.
        assertTrue(failed)
    }

    @Test
    fun deviceReceivesPushOnlyWhenOnWithRegistrationAndUuid() {
        // Switched ON and given a registration id, but still without a uuid.
        val device = Device("d1", "Phone", "Model").apply {
            pnStatus = Device.PnStatus.ON
            registrationId = "token"
        }
        // False: a missing uuid alone is enough to refuse.
        assertFalse(PushNotificationUtil.isDevicePushEnabled(device))

        device.uuid = "u1"
        assertTrue(PushNotificationUtil.isDevicePushEnabled(device))

        // With every id present, OFF still turns it off.
        device.pnStatus = Device.PnStatus.OFF
        assertFalse(PushNotificationUtil.isDevicePushEnabled(device))
    }

    @Test
    fun theAppsServiceShowsAMessagesTextAndItsTapCarriesTheLinkToRun() {
        val app = RuntimeEnvironment.getApplication()
        // setupService runs the service's creation so it has a working context.
        val service = Robolectric.setupService(MyChartMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("sender")
                .addData("title", "New test result")
                .addData("body", "Your result is ready")
                .addData("payload", """{"customerID":"1-1-7","notificationID":"9","deeplink":"epichttp://accountsettings"}""")
                .build()
        )

        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New test result", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your result is ready", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap opens the launcher with the message, whose link runs; signed out it waits for sign-in.
        val tap = shadowOf(posted.contentIntent).savedIntent
        // The tap opens the splash activity, not a feature screen.
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        // RemoteMessage(tap.extras) rebuilds a message from the tap intent's extras, which shows
        // that the intent carries the data fields. With no one signed in, running the message
        // gives ExecutePendingLogin.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecutePendingLogin, DeepLinkManager.executePushNotification(app, RemoteMessage(tap.extras!!)))
        assertTrue(DeepLinkManager.hasPendingDeepLink())
        // Taken off so the parked link cannot reach later tests.
        DeepLinkManager.takePendingDeepLink()
        // A message without the portal's payload has no link to run.
        assertEquals(
            WPAPIDeepLinkExecuteResult.ExecuteFailedInvalidPushNotificationFormat,
            DeepLinkManager.executePushNotification(app, RemoteMessage.Builder("sender").addData("body", "Hi").build())
        )
    }

    @Test
    fun twoMessagesLeaveTwoNotificationsEachOpeningItsOwnLink() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(MyChartMessagingService::class.java)
        // Two messages with different notification ids and links.
        listOf("9" to "epichttp://accountsettings", "10" to "epichttp://scheduling").forEach { (id, link) ->
            service.onMessageReceived(
                RemoteMessage.Builder("sender")
                    .addData("title", "Message $id")
                    .addData("payload", """{"customerID":"1-1-7","notificationID":"$id","deeplink":"$link"}""")
                    .build()
            )
        }

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Two notifications: the second message does not replace the first.
        assertEquals(2, posted.size)
        assertEquals(setOf("Message 9", "Message 10"), posted.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }.toSet())
        // Each tap intent keeps the raw payload JSON under the "payload" extra.
        val links = posted.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("payload")!! }
        // The posting order is not assumed; each link only has to appear on some notification. The
        // list is printed if the check fails.
        assertTrue(links.toString(), links.any { it.contains("accountsettings") } && links.any { it.contains("scheduling") })
    }

    @Test
    fun aPushWhoseLinkTheServerHoldsLoadsThatLink() {
        // Answers every request with status 200 and a body giving the push's DeepLinkURL.
        val server = LocalWebServer(200, """{"PushNotification":{"PushNotificationID":"9","DeepLinkURL":"epichttp://scheduling"}}""")
        try {
            // Signs in with the PushNotificationDeepLink feature among the session's available
            // 2019 features.
            PortalSession.signIn(""","Available2019Features":${EpicServicesAvailable2019.PushNotificationDeepLink.value}""")
            // The payload has no deeplink, so the URL has to come from the server.
            val link = PushNotificationDeepLink.fromRemoteMessage(
                RemoteMessage.Builder("sender").addData("payload", """{"customerID":"1-1-7","notificationID":"9"}""").build()
            )!!
            // The link's DataLoader parameter is expected to be a PushNotificationDeepLink itself,
            // which does the loading.
            val loader = link.params[DeepLinkParam.DataLoader] as PushNotificationDeepLink

            var loaded: Boolean? = null
            // The callback receives whether the load succeeded; it stays null until then.
            loader.getData(link) { loaded = it }
            // Runs the session's pending work until the callback has fired.
            PortalSession.idleUntil { loaded != null }

            assertEquals(true, loaded)
            // modify returns the link with the URL taken from the server's answer.
            assertEquals("epichttp://scheduling", loader.modify(link).url)
        } finally {
            // Done in finally so a failed assertion still signs out, clears the server URL and
            // stops the server.
            PortalSession.signOut()
            MyChartManager.setServerUrl(null)
            server.stop()
        }
    }
}
