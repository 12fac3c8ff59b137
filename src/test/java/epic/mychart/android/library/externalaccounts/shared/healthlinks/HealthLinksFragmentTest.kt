package epic.mychart.android.library.externalaccounts.shared.healthlinks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Health Links builds its screen from the account loaded for the device's source (Health Connect,
 * which the test device offers): one cell per row the organization takes (blood pressure's two
 * rows as one), and the devices linked elsewhere.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HealthLinksFragmentTest {
    @After
    fun tearDown() {
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT, null)
    }

    private fun texts(root: ViewGroup, id: Int): List<String> =
        (0 until root.childCount).map { root.getChildAt(it).findViewById<TextView>(id) }.filterNotNull().map { it.text.toString() }

    @Test
    fun theLoadedAccountsRowsAndLinkedDevicesAreListed() {
        val info = ObjectXmlParser.parseObject(
            "<ExternalAccountInfo><Source>HealthConnect</Source>" +
                "<Row><RowType>32007</RowType><RowValue>mmHg</RowValue></Row>" +
                "<Row><RowType>32008</RowType><RowValue>mmHg</RowValue></Row>" +
                "<Row><RowType>32001</RowType><RowValue>kg</RowValue></Row>" +
                "<LinkedDevice><ID>a1</ID><Name>Tablet</Name></LinkedDevice>" +
                "<LinkedDevice><ID>b2</ID><Name>Watch</Name></LinkedDevice>" +
                "</ExternalAccountInfo>",
            "ExternalAccountInfo", ExternalAccountInfo::class.java
        )
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT, info)

        // The device offers Health Connect (its system service is present).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("healthconnect", Any())

        val intent = Intent(app, HealthLinksActivity::class.java)
        val activity = Robolectric.buildActivity(HealthLinksActivity::class.java, intent).setup().get()

        val rows = activity.findViewById<ViewGroup>(R.id.wp_health_links_available_rows)!!
        assertEquals(listOf("Blood pressure", "Weight"), texts(rows, R.id.wp_health_links_data_type_title))
        // Rows read from Health Connect have no switch of their own.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.wp_health_links_data_type_switch)!!.visibility)

        val devices = activity.findViewById<ViewGroup>(R.id.wp_health_links_linked_devices_root)!!
        assertEquals(View.VISIBLE, devices.visibility)
        assertEquals(listOf("Watch", "Tablet"), texts(devices, R.id.wp_health_links_device_title))
    }
}
