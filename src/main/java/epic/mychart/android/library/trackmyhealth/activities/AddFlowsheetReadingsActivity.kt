/*
 * Lets the patient enter readings for a flowsheet's rows at one instant and sends them to the
 * server as an XML AddReadingsRequest. onCreate makes one text field per row, prefilled from the
 * external readings keyed by row id, and keeps the fields in valueFields. The save button turns
 * those fields into a request through buildAddReadingsRequest and hands it to FlowsheetService
 * with this activity as the AddReadingsListener. A full or partial save ends with RESULT_OK, which
 * tells the caller to reload, while a failure keeps the screen open behind an alert.
 */
package epic.mychart.android.library.trackmyhealth.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.trackmyhealth.listeners.AddReadingsListener
import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import epic.mychart.android.library.trackmyhealth.supportclasses.FlowsheetService
import epic.mychart.android.library.utilities.CustomAsyncTask
import epic.mychart.android.library.utilities.DateUtil
import epic.mychart.android.library.utilities.XmlRequestBuilder
import java.util.Date

/**
 * Records readings of a flowsheet taken at one instant: one field per row, filled in with the
 * values given by outside sources. Read-only readings are shown without the save button.
 */
class AddFlowsheetReadingsActivity : AppCompatActivity(), AddReadingsListener {
    private lateinit var flowsheet: Flowsheet
    private var instant: Date? = null
    /**
     * Row id to its field, in the flowsheet's row order, so Reading elements are sent in the order
     * the rows are shown; ids cannot repeat because rowMap is keyed by them.
     */
    private val valueFields = LinkedHashMap<String, EditText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flowsheet ends the activity: finish() returns Unit, so this returns from
        // onCreate before any layout is set.
        flowsheet = intent.getSerializableExtra(EXTRA_FLOWSHEET, Flowsheet::class.java) ?: return finish()
        // Null when the caller gave no instant; the request then uses the time save was tapped.
        instant = intent.getSerializableExtra(EXTRA_INSTANT, Date::class.java)
        val isReadOnly = intent.getBooleanExtra(EXTRA_READ_ONLY, false)
        val externalReadings = intent.getSerializableExtra(EXTRA_EXTERNAL_READINGS, HashMap::class.java)
        setContentView(R.layout.wp_tmh_add_readings_activity)
        title = flowsheet.name

        val rowsView = findViewById<LinearLayout>(R.id.wp_tmh_add_readings_rows)!!
        for (row in flowsheet.rowMap.values) {
            val field = EditText(this)
            field.hint = row.name
            // A row with no external reading gets null and stays empty, e.g. readings {r1 to 72}
            // fill only row r1's field.
            field.setText(externalReadings?.get(row.id) as String?)
            field.isEnabled = !isReadOnly
            rowsView.addView(field)
            valueFields[row.id] = field
        }
        val saveButton = findViewById<View>(R.id.wp_tmh_save_readings)!!
        // Read-only mode both disables every field and hides the button, so nothing can be sent.
        saveButton.visibility = if (isReadOnly) View.GONE else View.VISIBLE
        saveButton.setOnClickListener { FlowsheetService.addReadings(buildAddReadingsRequest(), this) }
    }

    /** An AddReadingsRequest with the episode, the instant and one Reading per filled-in row. */
    private fun buildAddReadingsRequest(): String {
        val xmlBuilder = XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service)
        xmlBuilder.startDocument()
        xmlBuilder.startElement("AddReadingsRequest")
        xmlBuilder.writeElement("EpisodeID", flowsheet.episodeId)
        xmlBuilder.writeElement("Instant", DateUtil.formatDate(null, instant ?: Date(), DateUtil.DateFormatType.SERVER))
        xmlBuilder.startElement("Readings")
        for ((rowId, field) in valueFields) {
            val value = field.text.toString().trim()
            // Blank or whitespace-only fields are skipped, so a save with every field empty still
            // sends an empty Readings element.
            if (value.isEmpty()) continue
            xmlBuilder.startElement("Reading")
            xmlBuilder.writeElement("RowID", rowId)
            xmlBuilder.writeElement("Value", value)
            xmlBuilder.endElement("Reading")
        }
        xmlBuilder.endElement("Readings")
        xmlBuilder.endElement("AddReadingsRequest")
        xmlBuilder.endDocument()
        return xmlBuilder.toString()
    }

    override fun onReadingsAdded() {
        // RESULT_OK is what makes the flowsheet detail screen load its readings again.
        setResult(RESULT_OK)
        finish()
    }

    override fun onReadingsPartiallyAdded() {
        // A partial save counts as success: the screen closes and the caller reloads to show what
        // the server kept.
        onReadingsAdded()
    }

    override fun onAddReadingsFailed(error: ErrorInfo?) {
        // The error itself is not shown; no result is set and the entered values stay for another
        // try.
        DialogHelper.showAlert(this, null, getString(R.string.wp_generic_servererror))
    }

    companion object {
        private const val EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity#flowsheet"
        private const val EXTRA_INSTANT = "epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity#instant"
        private const val EXTRA_EXTERNAL_READINGS = "epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity#externalReadings"
        private const val EXTRA_READ_ONLY = "epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity#readOnly"

        @JvmStatic
        fun makeIntent(context: Context, flowsheet: Flowsheet, instant: Date?, externalReadings: HashMap<String, String>, isReadOnly: Boolean): Intent =
            Intent(context, AddFlowsheetReadingsActivity::class.java)
                .putExtra(EXTRA_FLOWSHEET, flowsheet)
                .putExtra(EXTRA_INSTANT, instant)
                .putExtra(EXTRA_EXTERNAL_READINGS, externalReadings)
                .putExtra(EXTRA_READ_ONLY, isReadOnly)
    }
}
