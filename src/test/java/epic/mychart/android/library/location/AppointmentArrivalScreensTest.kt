/*
 * Runs under WelmeVelApplication with native graphics. Before each test it starts a local server
 * answering 200 with "{}" and signs in through the PortalSession rule, which is created with
 * ranApp = true. One test opens the arrival onboarding fragment in ComponentActivity and checks
 * that it produced a view. The other saves a monitored appointment for patient index 1, feeds two
 * locations to the tracking configuration, and checks that only the location at the appointment
 * starts ComponentActivity with the check-in web arguments.
 */
package epic.mychart.android.library.location

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Looper
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.health.ddmfv.WelmeVelApplication
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.appointments.Models.Appointment
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.location.fragments.AppointmentArrivalOnboardingFragment
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment
import epic.mychart.android.library.prelogin.WebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Appointment arrival for a signed-in user with two patients: the arrival onboarding screen
 * shows, and arriving at the place of a watched appointment opens its check-in page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppointmentArrivalScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * lateinit because it is assigned in signIn, not at construction. The rule gets a lambda
     * rather than the value, and reading the field before signIn would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var server: LocalWebServer
    private lateinit var user: WPUser

    @get:Rule
    val session = PortalSession.rule(ranApp = true) { server }

    @Before
    fun signIn() {
        server = LocalWebServer(200, "{}")
        // The returned user is kept so that tests can build a user context for it.
        user = PortalSession.signIn()
    }

    @Test
    fun theOnboardingScreenShows() {
        // The user context comes from the current server and the signed-in user. The !! fails the
        // test if none exists.
        val userContext = ContextProvider.get().getContext(WebServer.currentServer, user)!!
        val intent = ComponentActivity.makeIntent(context, AppointmentArrivalOnboardingFragment.newInstance(userContext))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        // Running the queued main-looper work lets the fragment transaction finish before the view
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment sits in android.R.id.content. A non-null view means it got through view
        // creation.
        assertNotNull(activity.supportFragmentManager.findFragmentById(android.R.id.content)?.view)
    }

    @Test
    fun arrivingAtTheWatchedAppointmentsPlaceOpensItsCheckInPage() {
        val now = System.currentTimeMillis()
        // All times are relative to now: the visit is 30 minutes ahead (1_800_000 ms), the arrival
        // window opened 10 minutes ago (600_000) and closes in an hour (3_600_000). Dates use the
        // "/Date(ms)/" form that GsonUtil's Gson reads.
        val appointment = GsonUtil.getGson().fromJson(
            """{"csn":"1001","date":"/Date(${now + 1_800_000})/","arrivalWindowStartDate":"/Date(${now - 600_000})/",
            "arrivalWindowEndDate":"/Date(${now + 3_600_000})/","coordinates":{"latitude":44.97,"longitude":-93.26},"department":{"name":"Clinic"}}""",
            Appointment::class.java
        )
        // The appointment is Sam's, the second patient.
        AppointmentArrivalRepository.getInstance().saveAppointment(context, MonitoredForArrivalAppointment(appointment, 1))
        // Read after the appointment is saved, so the tracking sees it.
        val tracking = AppointmentLocationManager.getTrackingConfiguration(context)
        val app = shadowOf(context as Application)

        // Latitude 45.5 is about 0.53 degrees, roughly 59 km, north of the appointment, so no
        // activity may start.
        tracking.onLocationUpdated(Location("test").apply { latitude = 45.5; longitude = -93.26 })
        assertNull(app.nextStartedActivity)

        // The exact appointment coordinates count as arrival, and an activity is started.
        tracking.onLocationUpdated(Location("test").apply { latitude = 44.97; longitude = -93.26 })
        val started = app.nextStartedActivity
        assertEquals(ComponentActivity::class.java.name, started.component!!.className)
        val args = started.getBundleExtra("ComponentActivity#FragmentArgs")!!
        @Suppress("DEPRECATION")
        assertEquals(AppointmentArrivalWebViewManager::class.java, args.getSerializable(MyChartWebViewFragment.KEY_MANAGER_CLASS))
        @Suppress("DEPRECATION")
        val webArgs = args.getParcelable<MyChartWebArgs>(MyChartWebViewFragment.KEY_WEBVIEW_ARGS)!!
        assertEquals("appointmentarrival/checkin", webArgs.mode)
        // Index 1 given when saving shows up as the patient with identifier "p2" in the page's
        // patient context.
        assertEquals("p2", webArgs.patientContext!!.patient!!.identifier)
    }
}
