package epic.mychart.android.library.trackmyhealth.supportclasses

import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import java.util.Date

/** One reading of an episode's flowsheet row: the row, when it was taken, its value and where it came from. */
class EpisodeReading(
    val rowId: String,
    val instant: Date?,
    val value: String,
    val source: FlowsheetReadingExternalSource
)
