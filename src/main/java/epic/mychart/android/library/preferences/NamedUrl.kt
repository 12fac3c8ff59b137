package epic.mychart.android.library.preferences

/**
 * A name and url pair
 */
class NamedUrl(
    val name: String,
    val url: String
) {
    /**
     * Read again on each access. first() throws if the endpoint list is empty.
     */
    companion object DefaultUrlHolder {
        /**
         * Url of the first entry in the org info endpoint list.
         */
        val defaultUrl: String
            get() = PreferenceSettings.getOrgInfoEndpoints().first().url
    }
}
