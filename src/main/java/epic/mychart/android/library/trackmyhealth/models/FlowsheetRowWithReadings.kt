package epic.mychart.android.library.trackmyhealth.models

/** A flowsheet row as its readings are shown: the row's name and the units of its values. */
class FlowsheetRowWithReadings(val rowName: String, val units: String?)
