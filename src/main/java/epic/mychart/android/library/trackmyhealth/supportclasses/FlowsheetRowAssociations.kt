package epic.mychart.android.library.trackmyhealth.supportclasses

/** The rows an episode's flowsheet row is looked up with, under the row's id (see [EpisodeReadingsCache]). */
class FlowsheetRowAssociations
