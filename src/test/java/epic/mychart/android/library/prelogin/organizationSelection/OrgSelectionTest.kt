package epic.mychart.android.library.prelogin.organizationSelection

import android.os.Looper
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.organizationSelection.views.AddOrgsButtonFactory
import epic.mychart.android.library.utilities.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The organization list comes from the (custom) phonebook: sorted by name, with the branded
 * organization's own server in place of its entry, and the countries it covers for the location
 * picker. The add button signs in to the first selected organization.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrgSelectionTest {
    private val phonebook = LocalWebServer(
        200,
        "<ArrayOfWebServer>" +
            "<WebServer><OrgID>9</OrgID><Name>North Health</Name><Country>CA</Country></WebServer>" +
            "<WebServer><OrgID>7</OrgID><Name>Aspen Care</Name><Country>US</Country><State>Wisconsin</State></WebServer>" +
            "<WebServer><OrgID>5</OrgID><Name>Birch Clinic</Name><Country>ZZ</Country></WebServer>" +
            "<WebServer><OrgID>1</OrgID><Name>Old name</Name><Country>CA</Country></WebServer>" +
            "</ArrayOfWebServer>"
    )

    @After
    fun stop() = phonebook.stop()

    private fun openScreen(): OrgSelectionActivity {
        val context = RuntimeEnvironment.getApplication()
        MyChartManager.getMyChartManager().setCustomServerEnabled(context, true)
        AppSettings.setString(MyChartManager.sPrefKeyCustomServerUrl, MyChartManager.getUrlForWebServices() + "orginfo.xml")
        // Created only: the screen is not drawn, its list still loads.
        val activity = Robolectric.buildActivity(OrgSelectionActivity::class.java).create().get()
        val state = OrgSelectionActivity.getOrgSelectionState()
        val deadline = System.currentTimeMillis() + 5000
        while (state.webServers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun phonebookOrganizationsAreListedByNameAndTheAddButtonSignsInToTheSelectedOne() {
        val activity = openScreen()
        val state = OrgSelectionActivity.getOrgSelectionState()

        // Org 1 is the branded organization: its own server (Lakeshore Clinic) stands in its place.
        assertEquals(listOf("Aspen Care", "Birch Clinic", "Lakeshore Clinic", "North Health"), state.webServers.map { it.organizationName })
        // The US comes first, with its states; codes without a name (ZZ) are left out.
        assertEquals(listOf("United States", "Canada"), state.countryStore.countries.map { it.name })
        assertEquals(listOf("Wisconsin"), state.countryStore.getEntry("US").regions)

        // A card's tap adds its server to the selection.
        state.selectedServers.add(state.webServers[3])
        // The click goes to the button view inside the CoreButton.
        AddOrgsButtonFactory(state.selectedServers) {}.invoke(activity).getChildAt(0).performClick()

        assertEquals("9", LoginFragment.pendingLoginWorkflowData?.orgId)
        assertTrue(state.selectedServers.isEmpty())
    }
}
