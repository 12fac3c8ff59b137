package epic.mychart.android.library.trackmyhealth.supportclasses

/** What an episode keeps about one of its flowsheet rows, under the row's id (see [EpisodeReadingsCache]). */
class FlowsheetRowMetadata
