package epic.mychart.android.library.trackmyhealth.supportclasses

import epic.mychart.android.library.trackmyhealth.models.FlowsheetRowWithReadings

/**
 * A cache to hold episode readings, keyed by episodeId
 */
object EpisodeReadingsCache {
    // Mapping of episodeId to list of episode readings
    private val readingsByEpisode: HashMap<String, List<EpisodeReading>> = HashMap()

    // Mapping of episodeId to its metadata map
    private val metadataByEpisode: HashMap<String, HashMap<String, FlowsheetRowMetadata>> = HashMap()

    // Mapping of episodeId to its lookup map
    private val lookupByEpisode: HashMap<String, HashMap<String, FlowsheetRowAssociations>> = HashMap()

    // Mapping of episodeId to a list of flowsheet rows and their readings
    private val rowsByEpisode: HashMap<String, ArrayList<FlowsheetRowWithReadings>> = HashMap()

    /**
     * Stores the given [readings] under the given [episodeId].
     */
    @JvmStatic
    fun saveReadings(episodeId: String, readings: List<EpisodeReading>) {
        // Replaces any readings previously stored for this episode; nothing is merged.
        readingsByEpisode[episodeId] = readings
    }

    /**
     * Returns the readings stored under the given [episodeId], or null if there are none.
     */
    @JvmStatic
    fun getReadings(episodeId: String): List<EpisodeReading>? {
        return readingsByEpisode[episodeId]
    }

    /**
     * Returns the selected [episodeId]'s metadata map, creating an empty one if needed.
     */
    @JvmStatic
    fun getOrCreateMetadata(episodeId: String): HashMap<String, FlowsheetRowMetadata> {
        // computeIfAbsent stores the new empty map in the cache, so entries a caller puts into the
        // returned map are visible to later callers for the same episode.
        return metadataByEpisode.computeIfAbsent(episodeId) { HashMap() }
    }

    /**
     * Returns the selected [episodeId]'s lookup map, creating an empty one if needed.
     */
    @JvmStatic
    fun getOrCreateLookup(episodeId: String): HashMap<String, FlowsheetRowAssociations> {
        return lookupByEpisode.computeIfAbsent(episodeId) { HashMap() }
    }

    /**
     * Returns the selected [episodeId]'s rows, creating an empty list if needed.
     */
    @JvmStatic
    fun getOrCreateRows(episodeId: String): ArrayList<FlowsheetRowWithReadings> {
        return rowsByEpisode.computeIfAbsent(episodeId) { ArrayList() }
    }

    /**
     * Adds a flowsheet row
     */
    @JvmStatic
    fun addRow(episodeId: String, rowWithReadings: FlowsheetRowWithReadings) {
        // Creates the episode's row list on first use, so rows can be added without calling
        // getOrCreateRows first.
        getOrCreateRows(episodeId).add(rowWithReadings)
    }

    /**
     * Clear the cache to remove current values.
     */
    @JvmStatic
    fun clearAll() {
        // All four maps are cleared together so that no episode keeps metadata, lookups or rows
        // after its readings are gone.
        readingsByEpisode.clear()
        metadataByEpisode.clear()
        lookupByEpisode.clear()
        rowsByEpisode.clear()
    }
}
