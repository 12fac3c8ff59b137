package epic.mychart.android.library.trackmyhealth.listeners

import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import epic.mychart.android.library.trackmyhealth.models.FlowsheetReading
import epic.mychart.android.library.trackmyhealth.models.FlowsheetRowWithReadings

/** Told when the patient taps one reading of a flowsheet row. */
fun interface FlowsheetRowClickListener {
    fun onReadingClick(flowsheet: Flowsheet?, rowWithReadings: FlowsheetRowWithReadings?, reading: FlowsheetReading?)
}
