/*
 * Robolectric tests of the flowsheet list fragment, the row-detail adapter, the detail activity
 * and the add-readings activity, all run against a LocalWebServer that answers every request with
 * one body. Fragments are hosted in a bare FragmentActivity. Background loads are awaited by
 * sleeping and idling the main looper until a condition holds or five seconds pass. Tests that
 * load the list first give every outside source its account info so the list need not load it.
 * serve swaps in a fresh server between steps so that each step's requests can be read alone, and
 * tearDown clears the server URL, stops the last server and resets the account manager.
 */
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
    /**
     * The server answering now; serve replaces it, and tests that never start one leave it null.
     */
    private var server: LocalWebServer? = null

    @After
    fun tearDown() {
        MyChartManager.setServerUrl(null)
        server?.stop()
        // Resets the account manager, whose account info the tests set for every outside source.
        ExternalAccountManager.onPatientContextChanged()
    }

    /**
     * commitNow adds the fragment at once, so its view exists when this returns.
     */
    private fun <T : Fragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The texts of the list's cells: a heading's title or a flowsheet's name. */
    private fun shownItems(list: RecyclerView): List<String> {
        // Creates and binds a fresh holder for every adapter position instead of reading the
        // laid-out children, so rows off screen count too. A cell without a heading title must
        // have a flowsheet title, or the !! fails.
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
        // The server lists the inactive Glucose before the active Weight.
        server = LocalWebServer(
            200,
            "<GetFlowsheetsResponse><Status>SUCCESS</Status><Flowsheets>" +
                "<Flowsheet><Name>Glucose</Name><IsActive>false</IsActive></Flowsheet>" +
                "<Flowsheet><Name>Weight</Name><IsActive>true</IsActive></Flowsheet>" +
                "</Flowsheets></GetFlowsheetsResponse>"
        )
        // The patient's outside-source links are known already, so the list shows without loading them.
        FlowsheetReadingExternalSource.entries.forEach { ExternalAccountManager.setAccountInfo(it, ExternalAccountInfo(it)) }

        // The fragment's RecyclerView, which the loop below waits to become visible.
        val list = host(FlowsheetListFragment.newInstance()).requireView().findViewById<RecyclerView>(R.id.wp_general_fragment_container)!!
        val deadline = System.currentTimeMillis() + 5000
        // The list stays hidden while it loads. After five seconds the loop gives up, and the
        // assertion below then fails.
        while (list.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Active comes first even though the server sent Glucose first; each heading stands over
        // its group's names.
        assertEquals(listOf("Active", "Weight", "Completed", "Glucose"), shownItems(list))
    }

    @Test
    fun readingWithOnlyItsSecondHalfEditableOpensTheEditorForEditing() {
        // A plain fragment is enough for the adapter to start activities from.
        val fragment = host(Fragment())
        // The first value is not editable and the second is, the case under test.
        val reading = ObjectXmlParser.parseObject(
            "<Reading><Instant>2024-05-01T08:00:00</Instant><Value>120</Value><SecondValue>80</SecondValue>" +
                "<IsEditable>false</IsEditable><IsSecondEditable>true</IsSecondEditable></Reading>",
            "Reading", FlowsheetTwoReadings::class.java
        )!!
        // The heading takes position 0, so the reading sits at position 1.
        val readings = listOf<FlowsheetReading>(FlowsheetReadingSectionHeader(reading.instant!!), reading)
        val list = RecyclerView(fragment.requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        // An empty Flowsheet; the row gives the name and the unit.
        val adapter = FlowsheetRowDetailAdapter(fragment, Flowsheet(), FlowsheetRowWithReadings("Blood pressure", "mmHg"), readings)
        list.adapter = adapter

        val holder = adapter.createViewHolder(list, adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        holder.itemView.findViewById<View>(R.id.wp_flowsheet_row_detail_root)!!.performClick()

        val started = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(AddFlowsheetReadingsActivity::class.java.name, started.intent.component!!.className)
        // The default is true, so reading false proves the extra was set to false.
        assertEquals(false, started.intent.getBooleanExtra("epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity#readOnly", true))
        // The instant goes over as a Date with the same time.
        assertEquals(Date(reading.instant!!.time), started.intent.getSerializableExtra("epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity#instant"))
    }

    /**
     * Does not fail on timeout; the assertions that follow do.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Answers every request with [xml] from now on. */
    private fun serve(xml: String, code: Int = 200) {
        // Stopping the old server first keeps its requests out of the new server's list.
        server?.stop()
        server = LocalWebServer(code, xml)
    }

    /** The shown reading rows' values, and the month headings over them, under each row's name. */
    private fun detailTexts(root: LinearLayout): List<String> = (4 until root.childCount).flatMap { index ->
        when (val view = root.getChildAt(index)) {
            is RecyclerView -> (0 until view.childCount).map { row ->
                val item = view.getChildAt(row)
                (item.findViewById<TextView>(R.id.wp_section_header_title) ?: item.findViewById(R.id.wp_flowsheet_row_detail_reading)!!).text.toString()
            }
            else -> listOf((view as TextView).text.toString())
        }
    }

    @Test
    fun eachFlowsheetsDetailListsItsReadingsAndATappedReadingAddsReadings() {
        // Two active flowsheets with one row each, told apart by EpisodeID E1 and E2.
        serve(
            "<GetFlowsheetsResponse><Status>SUCCESS</Status><Flowsheets>" +
                "<Flowsheet><EpisodeID>E1</EpisodeID><Name>Weight</Name><IsActive>true</IsActive><Row><ID>w</ID><Name>Weight</Name></Row></Flowsheet>" +
                "<Flowsheet><EpisodeID>E2</EpisodeID><Name>Vitals</Name><IsActive>true</IsActive><Row><ID>p</ID><Name>Pulse</Name></Row></Flowsheet>" +
                "</Flowsheets></GetFlowsheetsResponse>"
        )
        FlowsheetReadingExternalSource.entries.forEach { ExternalAccountManager.setAccountInfo(it, ExternalAccountInfo(it)) }
        val listFragment = host(FlowsheetListFragment.newInstance())
        val list = listFragment.requireView().findViewById<RecyclerView>(R.id.wp_general_fragment_container)!!
        // Waits until both flowsheet rows are laid out, so both view holders exist.
        idleUntil { list.visibility == View.VISIBLE && list.childCount == 2 }
        // Taps each row in turn; nextStartedActivity takes each detail intent off the queue, so
        // the second call gets the second tap's intent.
        val details = (0 until 2).map { position ->
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(listFragment.requireActivity()).nextStartedActivity
        }

        // One response holds both rows, w and p, yet each detail shows only its own row. Weight's
        // readings fall in May and June.
        val readings = "<GetReadingsResponse><Status>SUCCESS</Status>" +
            "<Row><ID>w</ID><Reading><Instant>2024-05-01T08:00:00</Instant><Value>70</Value><IsEditable>true</IsEditable></Reading>" +
            "<Reading><Instant>2024-06-02T08:00:00</Instant><Value>71</Value><IsEditable>true</IsEditable></Reading></Row>" +
            "<Row><ID>p</ID><Reading><Instant>2024-05-01T08:00:00</Instant><Value>64</Value><IsEditable>true</IsEditable></Reading></Row>" +
            "</GetReadingsResponse>"
        val shown = details.map { intent ->
            serve(readings)
            val activity = Robolectric.buildActivity(FlowsheetDetailActivity::class.java, intent).setup().get()
            val root = activity.findViewById<LinearLayout>(R.id.wp_flowsheet_root)!!
            // Waits for children past the fixed first four, and for the last one to hold rows if
            // it is a list.
            idleUntil { root.childCount > 4 && root.getChildAt(root.childCount - 1).let { it !is RecyclerView || it.childCount > 0 } }
            // The request carries the EpisodeID of the flowsheet whose title the activity shows.
            assertTrue(server!!.requests.single().contains("<EpisodeID>" + if (activity.title.toString() == "Weight") "E1" else "E2"))
            activity to detailTexts(root)
        }
        // The newest comes first: June's 71 sits above May's 70, each under its month heading.
        assertEquals(listOf("Weight", "June 2024", "71", "May 2024", "70"), shown[0].second)
        assertEquals(listOf("Pulse", "May 2024", "64"), shown[1].second)

        // A tap on Weight's newest reading opens the editor for its flowsheet and instant; the value typed there is saved.
        val (weightDetail, _) = shown[0]
        // Child 4 is the row's name and child 5 its readings list. In that list, position 0 is the
        // June heading and position 1 the June reading.
        val rows = weightDetail.findViewById<LinearLayout>(R.id.wp_flowsheet_root)!!.getChildAt(5) as RecyclerView
        rows.getChildAt(1).findViewById<View>(R.id.wp_flowsheet_row_detail_root)!!.performClick()
        val editor = shadowOf(weightDetail).nextStartedActivityForResult
        assertEquals(AddFlowsheetReadingsActivity::class.java.name, editor.intent.component!!.className)
        // The save request goes to a new server, so it can be read alone.
        serve("<AddReadingsResponse><Status>SUCCESS</Status></AddReadingsResponse>")
        val adding = Robolectric.buildActivity(AddFlowsheetReadingsActivity::class.java, editor.intent).setup().get()
        (adding.findViewById<LinearLayout>(R.id.wp_tmh_add_readings_rows)!!.getChildAt(0) as TextView).text = "72"
        // Saves what was typed into the first reading field.
        adding.findViewById<View>(R.id.wp_tmh_save_readings)!!.performClick()
        // The activity finishes once the save is done.
        idleUntil { adding.isFinishing }
        val saved = server!!.requests.single()
        // The saved request names flowsheet E1, row w with value 72, and the tapped reading's June
        // date. The request is printed on failure.
        assertTrue(saved, saved.contains("<EpisodeID>E1</EpisodeID>") && saved.contains("<RowID>w</RowID><Value>72</Value>") && saved.contains("2024-06-02"))

        // Saving with nothing typed sends no reading.
        serve("<AddReadingsResponse><Status>SUCCESS</Status></AddReadingsResponse>")
        // The same editor intent again, but nothing is typed.
        val empty = Robolectric.buildActivity(AddFlowsheetReadingsActivity::class.java, editor.intent).setup().get()
        empty.findViewById<View>(R.id.wp_tmh_save_readings)!!.performClick()
        idleUntil { server!!.requests.isNotEmpty() }
        // Only one request is sent and it holds no Reading element; the request is printed if the
        // check fails.
        assertTrue(server!!.requests.single(), !server!!.requests.single().contains("<Reading>"))
    }

    @Test
    fun theDetailSaysWhenItsReadingsCannotBeLoaded() {
        // An empty body with status 500 makes the readings load fail.
        serve("", 500)
        val flowsheet = ObjectXmlParser.parseObject(
            "<Flowsheet><EpisodeID>E1</EpisodeID><Name>Vitals</Name><Row><ID>w</ID><Name>Weight</Name></Row></Flowsheet>",
            "Flowsheet", Flowsheet::class.java
        )!!
        // The intent is built straight from a parsed flowsheet, without going through the list.
        val intent = FlowsheetDetailActivity.makeIntent(RuntimeEnvironment.getApplication(), flowsheet)
        val root = Robolectric.buildActivity(FlowsheetDetailActivity::class.java, intent).setup().get().findViewById<LinearLayout>(R.id.wp_flowsheet_root)!!
        idleUntil { root.childCount > 4 }
        // After the four fixed children, only the generic cannot-be-loaded message is shown.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.wp_generic_data_cannot_be_loaded_message)), detailTexts(root))
    }
}
