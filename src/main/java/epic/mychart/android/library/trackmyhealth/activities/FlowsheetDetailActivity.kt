package epic.mychart.android.library.trackmyhealth.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.trackmyhealth.listeners.ReadingsListener
import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import epic.mychart.android.library.trackmyhealth.models.GetReadingsResponse
import epic.mychart.android.library.trackmyhealth.supportclasses.FlowsheetService
import epic.mychart.android.library.trackmyhealth.ui.viewholders.FlowsheetViewHolder
import epic.mychart.android.library.utilities.DateUtil
import java.util.Date

/** Shows one flowsheet: its name as the title, its dates, and each row's readings from the server. */
class FlowsheetDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flowsheet = intent.getSerializableExtra(EXTRA_FLOWSHEET, Flowsheet::class.java) ?: return finish()
        val root = layoutInflater.inflate(R.layout.wp_tmh_flowsheet_cell, null) as LinearLayout
        setContentView(ScrollView(this).apply { addView(root) })
        title = flowsheet.name
        FlowsheetViewHolder(root).bind(flowsheet, null)
        FlowsheetService.getReadings(flowsheet.episodeId, flowsheet.startDate ?: Date(0), Date(), object : ReadingsListener {
            override fun onReadingsLoaded(response: GetReadingsResponse) = showReadings(root, flowsheet, response)

            override fun onReadingsFailed(error: ErrorInfo?) {
                root.addView(TextView(this@FlowsheetDetailActivity).apply { setText(R.string.wp_generic_data_cannot_be_loaded_message) })
            }
        })
    }

    /** Each row that has readings: its name, then its readings, newest first. */
    private fun showReadings(root: LinearLayout, flowsheet: Flowsheet, response: GetReadingsResponse) {
        for ((rowId, row) in flowsheet.rowMap) {
            val readings = response.readingsByRow[rowId].orEmpty()
            if (readings.isEmpty()) continue
            root.addView(TextView(this).apply {
                text = row.name
                setTypeface(typeface, Typeface.BOLD)
            })
            for (reading in readings.sortedByDescending { it.instant }) {
                val time = DateUtil.formatDateTime(this, reading.instant, DateUtil.DateFormatType.DATETIME)
                root.addView(TextView(this).apply {
                    text = getString(R.string.wp_tmh_flowsheet_detail_reading, reading.getDisplayValue(false, null), time)
                })
            }
        }
    }

    companion object {
        private const val EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.activities.FlowsheetDetailActivity#flowsheet"

        @JvmStatic
        fun makeIntent(context: Context, flowsheet: Flowsheet): Intent =
            Intent(context, FlowsheetDetailActivity::class.java).putExtra(EXTRA_FLOWSHEET, flowsheet)
    }
}
