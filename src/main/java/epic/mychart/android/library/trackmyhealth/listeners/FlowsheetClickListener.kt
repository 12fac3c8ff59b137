package epic.mychart.android.library.trackmyhealth.listeners

import epic.mychart.android.library.trackmyhealth.models.Flowsheet

/** Told when the patient taps a flowsheet in the list. */
fun interface FlowsheetClickListener {
    fun onFlowsheetClick(flowsheet: Flowsheet)
}
