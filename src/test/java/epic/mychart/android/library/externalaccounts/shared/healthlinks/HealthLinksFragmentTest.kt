/*
 * Opens HealthLinksActivity under Robolectric against account info set in ExternalAccountManager
 * and inspects the views it inflates. Registering a "healthconnect" system service decides whether
 * the screen uses the Health Connect account; without it the Google Fit account is used. Rows,
 * linked devices, the connect button's permission request, header contrast and the switch state
 * taken from a scheduled Google Fit job are checked. Activities opened through open are kept in
 * screens so tearDown can close them before it resets the static account, client factory, server,
 * context, user and org id.
 */
package epic.mychart.android.library.externalaccounts.shared.healthlinks

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.PersistableBundle
import androidx.core.graphics.ColorUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.health.connect.client.testing.FakeHealthConnectClient
import androidx.health.connect.client.testing.FakePermissionController
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.GsonUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectPrivacyPolicyActivity
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthConnectDataReader
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthDataJobScheduler
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import com.health.ddmfv.WelmeVelApplication
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Health Links builds its screen from the account loaded for the device's source (Health Connect
 * where the device offers it, else Google Fit): one cell per row the organization takes (blood
 * pressure's two rows as one), and the devices linked elsewhere. Connect asks Health Connect (the
 * served test fake, through the reader's client factory) for read access to those rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class HealthLinksFragmentTest {
    /**
     * Kept so tearDown can restore the factory after a test swaps in a fake client.
     */
    private val deviceClient = HealthConnectDataReader.clientFactory

    /**
     * Every controller opened by open; tearDown pauses, stops and destroys each one.
     */
    private val screens = mutableListOf<ActivityController<HealthLinksActivity>>()

    /**
     * Saved before any test sets another org id, so tearDown can restore it.
     */
    private val orgId = CustomStrings.getOrgId()

    /** Opens Health Links as the app does; the screen is closed after the test. */
    private fun open(intent: Intent): HealthLinksActivity =
        Robolectric.buildActivity(HealthLinksActivity::class.java, intent).also { screens += it }.setup().get()

    @After
    fun tearDown() {
        // Screens are closed before Koin stops and static state is cleared, so their teardown
        // still finds what it uses.
        screens.forEach { it.pause().stop().destroy() }
        stopKoin()
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT, null)
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.GOOGLE_FIT, null)
        HealthConnectDataReader.clientFactory = deviceClient
        WebServer.currentServer = null
        ContextProvider.get().clearContext()
        WPUser.updateCurrentUser(null)
        CustomStrings.setOrgId(orgId)
    }

    /** The account the organization keeps for [source]: blood pressure (two rows) and weight, two linked devices. */
    private fun account(source: String): ExternalAccountInfo = ObjectXmlParser.parseObject(
        "<ExternalAccountInfo><Source>$source</Source>" +
            "<Row><RowType>32007</RowType><RowValue>mmHg</RowValue></Row>" +
            "<Row><RowType>32008</RowType><RowValue>mmHg</RowValue></Row>" +
            "<Row><RowType>32001</RowType><RowValue>kg</RowValue></Row>" +
            "<LinkedDevice><ID>a1</ID><Name>Tablet</Name></LinkedDevice>" +
            "<LinkedDevice><ID>b2</ID><Name>Watch</Name></LinkedDevice>" +
            "</ExternalAccountInfo>",
        "ExternalAccountInfo", ExternalAccountInfo::class.java
    )!!

    /**
     * Looks up the id under each direct child in order, and children without that TextView are
     * skipped, so the list follows the visual order of the rows.
     */
    private fun texts(root: ViewGroup, id: Int): List<String> =
        (0 until root.childCount).map { root.getChildAt(it).findViewById<TextView>(id) }.filterNotNull().map { it.text.toString() }

    @Test
    fun theLoadedAccountsRowsAndLinkedDevicesAreListed() {
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT, account("HealthConnect"))

        // The device offers Health Connect (its system service is present).
        val app = RuntimeEnvironment.getApplication()
        // Registering any object under this service name is what makes the screen take the Health
        // Connect account.
        shadowOf(app).setSystemService("healthconnect", Any())

        val intent = Intent(app, HealthLinksActivity::class.java)
        val activity = open(intent)

        val rows = activity.findViewById<ViewGroup>(R.id.wp_health_links_available_rows)!!
        // Rows 32007 and 32008 come out as a single "Blood pressure" cell, so there are two titles
        // for three rows.
        assertEquals(listOf("Blood pressure", "Weight"), texts(rows, R.id.wp_health_links_data_type_title))
        // Rows read from Health Connect have no switch of their own.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.wp_health_links_data_type_switch)!!.visibility)

        val devices = activity.findViewById<ViewGroup>(R.id.wp_health_links_linked_devices_root)!!
        assertEquals(View.VISIBLE, devices.visibility)
        // The devices appear in the reverse of the order the account lists them (a1 Tablet, then
        // b2 Watch).
        assertEquals(listOf("Watch", "Tablet"), texts(devices, R.id.wp_health_links_device_title))
    }

    @Test
    fun withoutHealthConnectTheGoogleFitRowsHaveSwitches() {
        // No "healthconnect" service is registered here, so the screen uses the Google Fit
        // account.
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.GOOGLE_FIT, account("GoogleFit"))
        val app = RuntimeEnvironment.getApplication()

        val activity = open(Intent(app, HealthLinksActivity::class.java))

        val rows = activity.findViewById<ViewGroup>(R.id.wp_health_links_available_rows)!!
        assertEquals(listOf("Blood pressure", "Weight"), texts(rows, R.id.wp_health_links_data_type_title))
        // The second cell (Weight) shows its switch.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.wp_health_links_data_type_switch)!!.visibility)
        val devices = activity.findViewById<ViewGroup>(R.id.wp_health_links_linked_devices_root)!!
        assertEquals(listOf("Watch", "Tablet"), texts(devices, R.id.wp_health_links_device_title))
    }

    @Test
    fun connectAsksHealthConnectToReadTheRowsAndHealthConnectFindsThePrivacyPolicy() {
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT, account("HealthConnect"))
        WebServer.currentServer = ObjectXmlParser.parse("<WebServer><OrgID>7</OrgID></WebServer>", "WebServer", WebServer::class.java)
        // grantAll = false leaves the permissions ungranted, so connecting has to ask for them.
        HealthConnectDataReader.clientFactory = { FakeHealthConnectClient(permissionController = FakePermissionController(grantAll = false)) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("healthconnect", Any())
        val activity = open(Intent(app, HealthLinksActivity::class.java))

        // The link button's own inner button takes the click.
        val link = activity.findViewById<ViewGroup>(R.id.wp_link_health_connect_button)!!
        // Follows the chain of first children down to the first view with a click listener and
        // clicks it.
        generateSequence(link.getChildAt(0)) { (it as? ViewGroup)?.getChildAt(0) }.first { it.hasOnClickListeners() }.performClick()
        // Runs the click's posted work so the permission request is made before it is checked.
        shadowOf(Looper.getMainLooper()).idle()

        val asked = shadowOf(activity).lastRequestedPermission!!.requestedPermissions.toSet()
        // The two blood pressure rows ask for one permission, and weight asks for the other.
        assertEquals(setOf("android.permission.health.READ_BLOOD_PRESSURE", "android.permission.health.READ_WEIGHT"), asked)
        // The rationale intent must resolve to the privacy policy activity alone, which the
        // manifest has to declare.
        val rationale = app.packageManager.queryIntentActivities(Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE"), 0)
        assertEquals(listOf(HealthConnectPrivacyPolicyActivity::class.java.name), rationale.map { it.activityInfo.name })
    }

    @Test
    fun headersReadAgainstTheBackgroundAndEachDeviceControlHasAWord() {
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.GOOGLE_FIT, account("GoogleFit"))
        // The screen takes its colours from the signed-in organization's theme.
        val org: WebServer = ObjectXmlParser.parse("<WebServer><OrgID>7</OrgID></WebServer>", "WebServer", WebServer::class.java)
        WebServer.currentServer = org
        ContextProvider.get().updateOrganization(org)
        val app = RuntimeEnvironment.getApplication()
        val activity = open(Intent(app, HealthLinksActivity::class.java))

        // The cast assumes the fragment's root view has a plain colour background.
        val background = (activity.supportFragmentManager.fragments.single().requireView().background as ColorDrawable).color
        for (header in listOf(R.id.wp_health_links_available_rows_header, R.id.wp_health_links_linked_devices_header)) {
            // 4.5:1 is the WCAG minimum contrast for normal-size text.
            val contrast = ColorUtils.calculateContrast(activity.findViewById<TextView>(header)!!.currentTextColor, background)
            assertTrue("contrast $contrast", contrast >= 4.5)
        }
        val devices = activity.findViewById<ViewGroup>(R.id.wp_health_links_linked_devices_root)!!
        // Each linked device's unlink button carries its own text.
        assertEquals(listOf("Disconnect device", "Disconnect device"), texts(devices, R.id.wp_health_links_unlink_device_button))
    }

    @Test
    fun aLinkedGoogleFitAccountSwitchesOnOnlyTheRowsItSyncs() {
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.GOOGLE_FIT, account("GoogleFit"))
        val app = RuntimeEnvironment.getApplication()
        // This device's sync job for user u1 of organization 7 reads weight only.
        CustomStrings.setOrgId("7")
        WPUser.updateCurrentUser(GsonUtil.getGson(WPUser::class.java).fromJson("""{"AccountID":"u1","Name":"Alex"}""", WPUser::class.java))
        HealthDataJobScheduler(app).scheduleJob(PersistableBundle().apply {
            putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", "7")
            putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid", "u1")
            putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#externalsource", FlowsheetReadingExternalSource.GOOGLE_FIT.value)
            // Only 32001 (weight) is among the job's enabled rows.
            putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", intArrayOf(32001))
        })

        val activity = open(Intent(app, HealthLinksActivity::class.java))

        val rows = activity.findViewById<ViewGroup>(R.id.wp_health_links_available_rows)!!
        assertEquals(listOf("Blood pressure", "Weight"), texts(rows, R.id.wp_health_links_data_type_title))
        val switchedOn = (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<SwitchCompat>(R.id.wp_health_links_data_type_switch)!!.isChecked
        }
        // Blood pressure stays off and weight is on, matching the job's enabled rows.
        assertEquals(listOf(false, true), switchedOn)
    }
}
