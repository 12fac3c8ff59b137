package epic.mychart.android.library.externalaccounts.shared.healthlinks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Health Links builds its screen from the account loaded for the device's source (Google Fit here:
 * the test device has no Health Connect): one cell per row the organization takes (blood
 * pressure's two rows as one), and the devices linked elsewhere.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HealthLinksFragmentTest {
    @After
    fun tearDown() {
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.GOOGLE_FIT, null)
    }

    private fun texts(root: ViewGroup, id: Int): List<String> =
        (0 until root.childCount).map { root.getChildAt(it).findViewById<TextView>(id) }.filterNotNull().map { it.text.toString() }

    @Test
    fun theLoadedAccountsRowsAndLinkedDevicesAreListed() {
        val info = ObjectXmlParser.parseObject(
            "<ExternalAccountInfo><Source>GoogleFit</Source>" +
                "<Row><RowType>32007</RowType><RowValue>mmHg</RowValue></Row>" +
                "<Row><RowType>32008</RowType><RowValue>mmHg</RowValue></Row>" +
                "<Row><RowType>32001</RowType><RowValue>kg</RowValue></Row>" +
                "<LinkedDevice><ID>a1</ID><Name>Tablet</Name></LinkedDevice>" +
                "<LinkedDevice><ID>b2</ID><Name>Watch</Name></LinkedDevice>" +
                "</ExternalAccountInfo>",
            "ExternalAccountInfo", ExternalAccountInfo::class.java
        )
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.GOOGLE_FIT, info)

        val intent = Intent(RuntimeEnvironment.getApplication(), HealthLinksActivity::class.java)
        val activity = Robolectric.buildActivity(HealthLinksActivity::class.java, intent).setup().get()

        val rows = activity.findViewById<ViewGroup>(R.id.wp_health_links_available_rows)!!
        assertEquals(listOf("Blood pressure", "Weight"), texts(rows, R.id.wp_health_links_data_type_title))
        // Before a link, every Google Fit row is switched on.
        assertTrue(rows.getChildAt(0).findViewById<SwitchCompat>(R.id.wp_health_links_data_type_switch)!!.isChecked)

        val devices = activity.findViewById<ViewGroup>(R.id.wp_health_links_linked_devices_root)!!
        assertEquals(View.VISIBLE, devices.visibility)
        assertEquals(listOf("Watch", "Tablet"), texts(devices, R.id.wp_health_links_device_title))
    }
}
