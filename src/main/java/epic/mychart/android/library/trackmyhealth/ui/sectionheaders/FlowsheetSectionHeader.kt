package epic.mychart.android.library.trackmyhealth.ui.sectionheaders

import epic.mychart.android.library.trackmyhealth.models.Flowsheet

/** A heading among the flowsheets of a list, such as the title above the completed ones. */
class FlowsheetSectionHeader(val headerTitle: String) : Flowsheet()
