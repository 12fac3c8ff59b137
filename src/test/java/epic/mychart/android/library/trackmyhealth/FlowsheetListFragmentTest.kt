package epic.mychart.android.library.trackmyhealth

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity
import epic.mychart.android.library.trackmyhealth.activities.FlowsheetDetailActivity
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.trackmyhealth.fragments.FlowsheetListFragment
import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import epic.mychart.android.library.trackmyhealth.models.FlowsheetReading
import epic.mychart.android.library.trackmyhealth.models.FlowsheetRowWithReadings
import epic.mychart.android.library.trackmyhealth.models.FlowsheetTwoReadings
import epic.mychart.android.library.trackmyhealth.ui.adapters.FlowsheetRowDetailAdapter
import epic.mychart.android.library.trackmyhealth.ui.sectionheaders.FlowsheetReadingSectionHeader
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The flowsheet list shows the patient's flowsheets from the server, active ones first, with a
 * heading over each group when both have some; tapping a reading whose second half alone may be
 * edited opens the readings editor for editing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FlowsheetListFragmentTest {
    private var server: LocalWebServer? = null

    @After
    fun tearDown() {
        MyChartManager.setServerUrl(null)
        server?.stop()
        ExternalAccountManager.onPatientContextChanged()
    }

    private fun <T : Fragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The texts of the list's cells: a heading's title or a flowsheet's name. */
    private fun shownItems(list: RecyclerView): List<String> {
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val title = holder.itemView.findViewById<TextView>(R.id.wp_section_header_title)
                ?: holder.itemView.findViewById<TextView>(R.id.wp_flowsheet_title)!!
            title.text.toString()
        }
    }

    @Test
    fun loadedFlowsheetsShowUnderActiveAndCompletedHeadings() {
        server = LocalWebServer(
            200,
            "<GetFlowsheetsResponse><Status>SUCCESS</Status><Flowsheets>" +
                "<Flowsheet><Name>Glucose</Name><IsActive>false</IsActive></Flowsheet>" +
                "<Flowsheet><Name>Weight</Name><IsActive>true</IsActive></Flowsheet>" +
                "</Flowsheets></GetFlowsheetsResponse>"
        )
        // The patient's outside-source links are known already, so the list shows without loading them.
        FlowsheetReadingExternalSource.entries.forEach { ExternalAccountManager.setAccountInfo(it, ExternalAccountInfo(it)) }

        val list = host(FlowsheetListFragment.newInstance()).requireView().findViewById<RecyclerView>(R.id.wp_general_fragment_container)!!
        val deadline = System.currentTimeMillis() + 5000
        while (list.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("Active", "Weight", "Completed", "Glucose"), shownItems(list))
    }

    @Test
    fun readingWithOnlyItsSecondHalfEditableOpensTheEditorForEditing() {
        val fragment = host(Fragment())
        val reading = ObjectXmlParser.parseObject(
            "<Reading><Instant>2024-05-01T08:00:00</Instant><Value>120</Value><SecondValue>80</SecondValue>" +
                "<IsEditable>false</IsEditable><IsSecondEditable>true</IsSecondEditable></Reading>",
            "Reading", FlowsheetTwoReadings::class.java
        )!!
        val readings = listOf<FlowsheetReading>(FlowsheetReadingSectionHeader(reading.instant!!), reading)
        val list = RecyclerView(fragment.requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = FlowsheetRowDetailAdapter(fragment, Flowsheet(), FlowsheetRowWithReadings("Blood pressure", "mmHg"), readings)
        list.adapter = adapter

        val holder = adapter.createViewHolder(list, adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        holder.itemView.findViewById<View>(R.id.wp_flowsheet_row_detail_root)!!.performClick()

        val started = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(AddFlowsheetReadingsActivity::class.java.name, started.intent.component!!.className)
        assertEquals(false, started.intent.getBooleanExtra("epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity#readOnly", true))
        assertEquals(Date(reading.instant!!.time), started.intent.getSerializableExtra("epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity#instant"))
    }

    /** Opens the flowsheet's detail with the server answering [code] and [xml]; the texts it shows once loaded. */
    private fun detailTexts(code: Int, xml: String): List<String> {
        server?.stop()
        server = LocalWebServer(code, xml)
        val flowsheet = ObjectXmlParser.parseObject(
            "<Flowsheet><EpisodeID>E1</EpisodeID><Name>Vitals</Name>" +
                "<Row><ID>w</ID><Name>Weight</Name></Row><Row><ID>p</ID><Name>Pulse</Name></Row></Flowsheet>",
            "Flowsheet", Flowsheet::class.java
        )!!
        val intent = FlowsheetDetailActivity.makeIntent(RuntimeEnvironment.getApplication(), flowsheet)
        val activity = Robolectric.buildActivity(FlowsheetDetailActivity::class.java, intent).setup().get()
        val root = activity.findViewById<LinearLayout>(R.id.wp_flowsheet_root)!!
        val deadline = System.currentTimeMillis() + 5000
        while (root.childCount <= 4 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return (4 until root.childCount).map { (root.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun theDetailShowsEachRowsReadingsNewestFirst() {
        val texts = detailTexts(
            200,
            "<GetReadingsResponse><Status>SUCCESS</Status>" +
                "<Row><ID>w</ID><Reading><Instant>2024-05-01T08:00:00</Instant><Value>70</Value></Reading>" +
                "<Reading><Instant>2024-05-02T08:00:00</Instant><Value>71</Value></Reading></Row>" +
                "<Row><ID>p</ID><Reading><Instant>2024-05-01T08:00:00</Instant><Value>64</Value></Reading></Row>" +
                "</GetReadingsResponse>"
        )
        assertEquals(listOf("Weight", "71", "70", "Pulse", "64"), texts.map { it.substringBefore(" on ") })
        assertTrue(server!!.requests.single().contains("<EpisodeID>E1</EpisodeID>"))

        val failed = detailTexts(500, "")
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.wp_generic_data_cannot_be_loaded_message)), failed)
    }
}
