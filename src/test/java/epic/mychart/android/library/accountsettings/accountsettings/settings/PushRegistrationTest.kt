/*
 * Runs an HTTP server on a free local port that keeps device records in memory. It signs in a user
 * whose features include push notifications and checks push registration from two directions. The
 * handler stores RegisterDevice and UpdateDevice bodies by DeviceId, answers FAILED for
 * RegisterDevice while refuseRegistration is set, and lists every stored record for a path ending
 * in /Devices. signIn points the server URL at this server and sets the organization and user
 * before each test; signOut undoes this and stops the server. One test opens account settings
 * through a deep link and taps the push row found by its content description. The other calls
 * WPAPIPushNotifications with a PushAnswers receiver and polls for its answers.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2016
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.google.firebase.messaging.FirebaseMessaging
import com.health.ddmfv.WelmeVelApplication
import com.health.standin.server.FirebaseMessagingStandIn
import com.sun.net.httpserver.HttpServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.api.classes.WPAPIPushNotifications
import epic.mychart.android.library.api.enums.WPAPIPushNotificationsStatus
import epic.mychart.android.library.api.enums.WPAPISetPushNotificationsStatusResult
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.DeepLinkRouter
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.general.WebDeepLink
import epic.mychart.android.library.pushnotifications.PushAnswers
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.ObjectXmlParser
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Push notifications for a signed-in user whose organization offers them: this device registers
 * with the organization under the push service's token, from the account settings toggle and from
 * the push settings API, and both read push as on once the organization holds the registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class, shadows = [FirebaseMessagingStandIn::class])
class PushRegistrationTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The organization's device records by device id, as its Devices services keep them. */
    private val devices = mutableMapOf<String, String>()
    /**
     * Read by the handler on the server's own thread. The API test sets it to make RegisterDevice
     * answer FAILED without storing anything.
     */
    private var refuseRegistration = false

    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A single context at "/" receives every path, and the when below routes by the end of the
        // path.
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().decodeToString()
            val answer = when {
                // Register and update both store the body. Refusal applies only to RegisterDevice,
                // so an UpdateDevice still saves while refuseRegistration is set.
                path.endsWith("/Devices/RegisterDevice") || path.endsWith("/Devices/UpdateDevice") -> {
                    val refused = refuseRegistration && path.endsWith("RegisterDevice")
                    if (!refused) {
                        synchronized(devices) {
                            // Opening and closing tags whose names end in Request become Device
                            // tags, and their attributes are dropped. For example,
                            // <RegisterDeviceRequest a="1"> becomes <Device> and
                            // </RegisterDeviceRequest> becomes </Device>. A later body with the
                            // same DeviceId replaces the earlier record.
                            devices[ObjectXmlParser.readValue(body, "DeviceId")!!] = body.replace(Regex("<(/?)\\w+Request[^>]*>"), "<\$1Device>")
                        }
                    }
                    "<Response><Status>${if (refused) "FAILED" else "SUCCESS"}</Status></Response>"
                }
                // Checked after the register and update branches, so any other path ending in
                // /Devices gets all stored records joined inside one Devices element.
                path.endsWith("/Devices") ->
                    "<GetDevicesResponse><Status>SUCCESS</Status><Devices>${synchronized(devices) { devices.values.joinToString("") }}</Devices></GetDevicesResponse>"
                else -> null
            }
            // An unmatched path gets 404 with no body. A length of -1 tells HttpServer that no
            // body follows, since 0 would mean a chunked body.
            val bytes = (answer ?: "").toByteArray()
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the response stream ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private var screen: ActivityController<ComponentActivity>? = null

    @Before
    fun signIn() {
        // Saved first, because registered() later reads the device id through AppContextHolder.
        AppContextHolder.saveContext(context)
        // The port is read from the started server, and the URL ends with a slash.
        MyChartManager.setServerUrl("http://127.0.0.1:${server.address.port}/")
        val organization: WebServer = ObjectXmlParser.parse("<WebServer><OrgID>7</OrgID></WebServer>", "WebServer", WebServer::class.java)
        // The user's HomeURL is the web services URL derived from the local server, and the only
        // feature it holds is push notifications.
        val user = GsonUtil.getGson(WPUser::class.java).fromJson(
            """{"AccountID":"u1","IsPatient":true,"Name":"Alex","HomeURL":"${MyChartManager.getUrlForWebServices()}",""" +
                """"Available2016Features":${EpicServicesAvailable2016.PUSH_NOTIFICATIONS.value}}""",
            WPUser::class.java
        )
        user.setFullyAuthenticated(true)
        WebServer.currentServer = organization
        WPUser.updateCurrentUser(user)
        ContextProvider.get().updateOrganization(organization)
        ContextProvider.get().updateUser(organization, listOf(user))
    }

    @After
    fun signOut() {
        // The activity is destroyed before Koin stops and the session signs out. The current
        // device is then cleared, so the next test starts with no device state, and the server
        // stops with no delay.
        screen?.pause()?.stop()?.destroy()
        stopKoin()
        PortalSession.signOut()
        CurrentDeviceStore.clearCurrentDevice()
        MyChartManager.setServerUrl(null)
        server.stop(0)
    }

    /** Lets the organization's answers and the main thread's work run until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // The ten-second deadline covers several server round trips. Each pass sleeps 20 ms so
        // answers can arrive on the server thread, then advances the main looper by 100 ms.
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Looks up the record stored under this app's device id. It returns an empty string when there
     * is none, so the contains assertions fail and print it.
     */
    private fun registered(): String = synchronized(devices) { devices[AppContextHolder.getDeviceId()] ?: "" }

    /**
     * Collects every Compose root in the tree depth-first, because the account settings window can
     * hold more than one.
     */
    private fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()

    /** The account settings row of the push notification toggle, as a screen reader reads it. */
    private fun pushRow(): SemanticsNode? = roots(screen!!.get().window.decorView)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString("").startsWith("Notifications\n") &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }

    /** The row reads [state] and takes taps (the screen is not busy loading or saving). */
    private fun pushRowReads(state: String) = pushRow()?.config?.let { row ->
        row.getOrNull(SemanticsProperties.Disabled) == null &&
            row.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString("").startsWith("Notifications\n$state\n")
    } == true

    @Test
    fun theAccountSettingsToggleRegistersThisDeviceForPushAndTurnsItOff() {
        val url = "epichttp://accountsettings"
        // The !! fails the test when the URL maps to no screen intent.
        val intent = DeepLinkManager.buildIntent(context, DeepLinkRouter.determineFeatureTypeFromUrl(url), WebDeepLink(url))!!
        screen = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup()
        // Waits for loading to end and the row to be enabled, reading Off because no registration
        // exists yet.
        waitFor { pushRowReads("Off") }
        assertTrue(pushRowReads("Off"))

        // Invokes the row's click action directly, as a screen reader's activation does.
        pushRow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { pushRowReads("On") }

        // The organization holds this device under the push service's token, with push on.
        val token = FirebaseMessaging.getInstance().token.result
        // The stored record is the failure message, so a mismatch shows exactly what the
        // organization holds.
        assertTrue(registered(), registered().contains("<RegistrationId>$token</RegistrationId>"))
        assertTrue(registered(), registered().contains("<PushNotificationStatus>ON</PushNotificationStatus>"))
        assertTrue(pushRowReads("On"))

        // The second tap turns push off, and the stored record for the same DeviceId is replaced.
        pushRow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { pushRowReads("Off") }
        assertTrue(registered(), registered().contains("<PushNotificationStatus>OFF</PushNotificationStatus>"))
        assertTrue(pushRowReads("Off"))
    }

    @Test
    fun thePushStatusApiReadsPushOnOnlyOnceTheOrganizationHoldsTheRegistrationAndNotificationsAreAllowed() {
        val answers = PushAnswers()
        fun turnOnPush() = answers.run {
            // Cleared before every call, so waitFor sees only the answer to this call and never an
            // earlier one.
            result = null
            WPAPIPushNotifications.setPushNotificationsStatus(context, this, true)
            waitFor { result != null }
            result
        }
        fun readStatus() = answers.run {
            status = null
            WPAPIPushNotifications.getPushNotificationsStatus(this)
            waitFor { status != null }
            status
        }

        // The organization refuses the registration: push stays off.
        refuseRegistration = true
        // The refused registration stores nothing, so the status read right after it is OFF.
        assertEquals(WPAPISetPushNotificationsStatusResult.FAILED_TO_TURN_ON, turnOnPush())
        assertEquals(WPAPIPushNotificationsStatus.OFF, readStatus())

        refuseRegistration = false
        // With refusal lifted, the same call stores a record and the status then reads ON.
        assertEquals(WPAPISetPushNotificationsStatusResult.TURNED_ON, turnOnPush())
        assertEquals(WPAPIPushNotificationsStatus.ON, readStatus())

        // The device's notification permission is taken back: push reads off.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The stored registration is unchanged; only the system permission differs, and it alone
        // turns the status to OFF.
        assertEquals(WPAPIPushNotificationsStatus.OFF, readStatus())
    }
}
