package epic.mychart.android.library.prelogin.organizationSelection.models

/**
 * A country the phonebook's organizations are in, by its display name and code; the US lists its
 * states as regions, one of which can be selected.
 */
class CountryEntry(
    val name: String,
    val code: String,
    val regions: List<String>? = null
) {
    var selectedRegion: String? = null

    /** The selected region's name, else the country's. */
    val displayName: String
        get() = selectedRegion ?: name
}
