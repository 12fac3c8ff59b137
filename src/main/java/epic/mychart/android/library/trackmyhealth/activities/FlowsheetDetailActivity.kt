/*
 * Shows one flowsheet and, below its cell, each of its rows' readings fetched from the server. The
 * activity sets the title and adds ReadingsFragment once; the fragment binds the cell, asks
 * FlowsheetService for readings from the start date to now, then adds a bold row name and a
 * RecyclerView per row that has readings. FlowsheetRowDetailAdapter gets the fragment, so the
 * editor's result comes back to its onActivityResult, where RESULT_OK clears the rows and loads
 * them again.
 */
package epic.mychart.android.library.trackmyhealth.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.trackmyhealth.listeners.ReadingsListener
import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import epic.mychart.android.library.trackmyhealth.models.FlowsheetReading
import epic.mychart.android.library.trackmyhealth.models.FlowsheetRowWithReadings
import epic.mychart.android.library.trackmyhealth.models.GetReadingsResponse
import epic.mychart.android.library.trackmyhealth.supportclasses.FlowsheetService
import epic.mychart.android.library.trackmyhealth.ui.adapters.FlowsheetRowDetailAdapter
import epic.mychart.android.library.trackmyhealth.ui.sectionheaders.FlowsheetReadingSectionHeader
import epic.mychart.android.library.trackmyhealth.ui.viewholders.FlowsheetViewHolder
import java.util.Date

/**
 * Shows one flowsheet: its name as the title, its dates, and each row's readings from the server.
 * A tapped reading opens the readings editor, which the readings' adapter starts from a fragment.
 */
class FlowsheetDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flowsheet = intent.getSerializableExtra(EXTRA_FLOWSHEET, Flowsheet::class.java) ?: return finish()
        title = flowsheet.name
        // After recreation the fragment manager restores ReadingsFragment itself, so adding it
        // again would stack a second copy over android.R.id.content.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ReadingsFragment()).commitNow()
        }
    }

    /** The flowsheet's cell, then each row that has readings; readings saved in the editor are loaded again. */
    class ReadingsFragment : Fragment() {
        private lateinit var root: LinearLayout
        /**
         * Read from the host activity's intent on each access, so it needs the fragment attached
         * to that activity.
         */
        private val flowsheet: Flowsheet
            get() = requireActivity().intent.getSerializableExtra(EXTRA_FLOWSHEET, Flowsheet::class.java)!!

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            root = inflater.inflate(R.layout.wp_tmh_flowsheet_cell, container, false) as LinearLayout
            loadReadings()
            return ScrollView(requireContext()).apply { addView(root) }
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Only a save that ended with RESULT_OK reloads; a cancelled or failed edit leaves the
            // shown readings as they are.
            if (requestCode == REQUEST_ADD_READINGS && resultCode == Activity.RESULT_OK) loadReadings()
        }

        private fun loadReadings() {
            // Drops every view after the cell's first CELL_VIEWS, old row lists or an error
            // message alike, so a reload never shows rows twice.
            root.removeViews(CELL_VIEWS, root.childCount - CELL_VIEWS)
            FlowsheetViewHolder(root).bind(flowsheet, null)
            // A flowsheet with no start date asks for every reading since the epoch, Date(0), up
            // to now.
            FlowsheetService.getReadings(flowsheet.episodeId, flowsheet.startDate ?: Date(0), Date(), object : ReadingsListener {
                override fun onReadingsLoaded(response: GetReadingsResponse) = showReadings(response)

                override fun onReadingsFailed(error: ErrorInfo?) {
                    root.addView(TextView(root.context).apply { setText(R.string.wp_generic_data_cannot_be_loaded_message) })
                }
            })
        }

        /** Each row that has readings: its name, then its readings, newest first, under the month they were taken. */
        private fun showReadings(response: GetReadingsResponse) {
            // Rows follow the flowsheet's row order, not the response's, and a row with no
            // readings gets no name or list.
            for ((rowId, row) in flowsheet.rowMap) {
                val readings = response.readingsByRow[rowId].orEmpty()
                if (readings.isEmpty()) continue
                root.addView(TextView(root.context).apply {
                    text = row.name
                    setTypeface(typeface, Typeface.BOLD)
                })
                val items = ArrayList<FlowsheetReading>()
                var month: String? = null
                // Newest first; null instants sort after all dated readings and never start a
                // month header, so they fall under the last one. E.g. 15 Mar, 2 Mar and 28 Feb
                // give header(15 Mar), 15 Mar, 2 Mar, header(28 Feb), 28 Feb.
                for (reading in readings.sortedByDescending { it.instant }) {
                    val instant = reading.instant
                    if (instant != null && DateFormat.format("yyyyMM", instant).toString() != month) {
                        month = DateFormat.format("yyyyMM", instant).toString()
                        items += FlowsheetReadingSectionHeader(instant)
                    }
                    items += reading
                }
                root.addView(RecyclerView(root.context).apply {
                    layoutManager = LinearLayoutManager(context)
                    // With nested scrolling off, scrolling is left to the outer ScrollView.
                    isNestedScrollingEnabled = false
                    // The row is given no units, and the items mix section headers and readings in
                    // the order built above.
                    adapter = FlowsheetRowDetailAdapter(this@ReadingsFragment, flowsheet, FlowsheetRowWithReadings(row.name, null), items)
                })
            }
        }
    }

    companion object {
        private const val EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.activities.FlowsheetDetailActivity#flowsheet"

        /** The views of the flowsheet's cell, which stay when the readings below them are loaded again. */
        private const val CELL_VIEWS = 4

        /** The request code FlowsheetRowDetailAdapter starts the readings editor with. */
        private const val REQUEST_ADD_READINGS = 12345

        /**
         * The flowsheet is the only extra; both the activity and its fragment read it back under
         * EXTRA_FLOWSHEET.
         */
        @JvmStatic
        fun makeIntent(context: Context, flowsheet: Flowsheet): Intent =
            Intent(context, FlowsheetDetailActivity::class.java).putExtra(EXTRA_FLOWSHEET, flowsheet)
    }
}
